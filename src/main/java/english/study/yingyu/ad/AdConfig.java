package english.study.yingyu.ad;

/**
 * Process-wide ad settings that AdManager reads on every call, so changes apply to the next call.
 * Ads show only when adEnabled is true and adClosed is false.
 */
public class AdConfig {

    public static String umengAppKey = "YOUR_APP_KEY";

    private static String appKey = "1";

    private static String nativeCodeId = "";

    // 全屏视频广告ID
    private static String fullScreenCodeId = "";

    /**
     * Used by loadAndShowFullScreenVideo for the load-time interstitial. fullScreenCodeId serves
     * the unlock video.
     */
    private static String expressCodeId = "";

    // Banner广告ID
    private static String bannerCodeId = "";

    // 广告是否开启
    public static boolean adEnabled = true;

    // 广告是否禁用
    public static boolean adClosed = false;

    // 广告模式: 0=首次弹窗解锁 1=按间隔弹窗解锁 其他=每次都播放
    public static int adMode = 0;

    public static String getAppKey() {
        return appKey;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getExpressCodeId() {
        return expressCodeId;
    }

    public static String getCodeId() {
        return nativeCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static void setAppKey(String appKey) {
        AdConfig.appKey = appKey;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setReservedCodeId(String reservedCodeId) {
    }

    public static void setExpressCodeId(String expressCodeId) {
        AdConfig.expressCodeId = expressCodeId;
    }

    public static void setNativeCodeId(String nativeCodeId) {
        AdConfig.nativeCodeId = nativeCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }
}
