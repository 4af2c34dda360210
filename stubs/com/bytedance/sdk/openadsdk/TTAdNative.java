package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's TTAdNative: loads plain local ads. A slot without a code id
 * errs; every result arrives on the main looper.
 */
public class TTAdNative {

    private static final int ERROR_NO_CODE_ID = 40006;
    private static final String MSG_NO_CODE_ID = "code id is empty";
    /** Time a splash takes to "load"; a loadSplashAd timeout shorter than this gives onTimeout. */
    private static final long SPLASH_LOAD_MS = 300;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean hasCodeId(AdSlot slot) {
        return slot != null && !TextUtils.isEmpty(slot.getCodeId());
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        if (!hasCodeId(slot)) {
            handler.post(() -> listener.onError(ERROR_NO_CODE_ID, MSG_NO_CODE_ID));
            return;
        }
        // The load and both cached callbacks run back to back in one posted task here. The Pangle
        // SDK fetches the ad over the network and reports caching only after the video has
        // downloaded.
        handler.post(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        if (!hasCodeId(slot)) {
            handler.post(() -> listener.onError(ERROR_NO_CODE_ID, MSG_NO_CODE_ID));
            return;
        }
        handler.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            int count = Math.max(1, slot.getAdCount());
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * The load and the timeout race on the main looper; whichever comes first cancels the other.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        if (!hasCodeId(slot)) {
            handler.post(() -> listener.onError(ERROR_NO_CODE_ID, MSG_NO_CODE_ID));
            return;
        }
        // The splash always loads after a fixed 300 ms with no network request. Both posts share
        // the token, so whichever runs first removes the other: a 200 ms timeout gives onTimeout,
        // and 500 ms gives onSplashAdLoad.
        final Object token = new Object();
        long now = SystemClock.uptimeMillis();
        handler.postAtTime(() -> {
            handler.removeCallbacksAndMessages(token);
            listener.onSplashAdLoad(new TTSplashAd(context));
        }, token, now + SPLASH_LOAD_MS);
        handler.postAtTime(() -> {
            handler.removeCallbacksAndMessages(token);
            listener.onTimeout();
        }, token, now + timeoutMs);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }
}
