/*
 * Initialises the ad SDK once per process and builds its config, including the personalised-ads
 * flag kept in the ADNotice preferences. initAdSdk must run before getAdManager, which AdManager
 * calls when it is created. setAdOpen stores the flag and pushes it to the running SDK.
 */
package english.study.yingyu.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import english.study.yingyu.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkManager {

    private static boolean initialized;

    private static TTAdConfig buildConfig() {
        TTAdConfig.Builder builder;
        // adMode is read only here, so changing it after initialisation does not alter the config;
        // mode 0 adds the direct-download network setting.
        if (AdConfig.adMode == 0) {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppKey())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsData(isAdOpen()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        } else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppKey())
                    .data(buildPersonalAdsData(isAdOpen()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true);
        }
        return builder.supportMultiProcess(false).build();
    }

    private static void initSdk(TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            // Set as soon as init is called rather than in the callback, so any second call is
            // ignored.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (initialized) {
            return TTAdSdk.getAdManager();
        }
        throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    /**
     * Serialises the flag as a one-element JSON array, for example open true gives
     * [{"name":"personal_ads_type","value":"1"}]; on a JSON error it returns an empty string.
     */
    private static String buildPersonalAdsData(boolean open) {
        try {
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            obj.put("value", open ? "1" : "0");
            array.put(obj);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdOpen() {
        // Defaults to true when nothing is stored.
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void initAdSdk(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }

    public static void setAdOpen(boolean open) {
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", open).apply();
        // Sends only the new data string to the SDK through updateAdConfig.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsData(open)).build());
    }
}
