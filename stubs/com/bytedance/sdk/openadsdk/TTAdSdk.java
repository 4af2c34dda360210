package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Pangle ad SDK's entry point: init succeeds when the config has an app id and
 * fails without one. Callbacks arrive on the main looper.
 */
public final class TTAdSdk {

    private static final int ERROR_NO_APP_ID = 4000;

    private static TTAdConfig config;
    private static boolean initSuccess;
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static void init(Context context, final TTAdConfig adConfig, final InitCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adConfig == null || TextUtils.isEmpty(adConfig.getAppId())) {
            handler.post(() -> callback.fail(ERROR_NO_APP_ID, "app id is empty"));
            return;
        }
        handler.post(() -> {
            config = adConfig;
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }

    /** Takes the personalisation data of the given config into the running one. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null && adConfig.getData() != null) {
            config.setData(adConfig.getData());
        }
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
