/*
 * Decides at launch whether to show a splash ad, then opens MainActivity. initData posts one of
 * two form requests to api/queryConfigByKey. The response sets the static AdConfig flags adClosed
 * and adMode and the AdActivity.adIntervalMs interval. Each path calls scheduleAdInit after a
 * delivered response or after its retries run out. scheduleAdInit waits 500 ms and runs initAdSdk,
 * which either goes straight on when ads are closed, or starts Umeng and the ad SDK and requests a
 * splash ad sized by AdSizeUtils. Load errors, timeouts, skips, time-over and a missing splash
 * view all end in startMainActivity.
 */
package english.study.yingyu.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import english.fangyi.yingyu.R;
import english.study.yingyu.MainActivity;
import english.study.yingyu.ad.AdActivity;
import english.study.yingyu.ad.AdConfig;
import english.study.yingyu.ad.AdSdkManager;
import english.study.yingyu.ad.AdSizeUtils;
import english.study.yingyu.base.BaseActivity;
import english.study.yingyu.entity.AdConfigModel;

import java.util.Map;

import io.reactivex.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Created fresh in each loadSplashAd call from the ad manager, bound to this activity.
     */
    private TTAdNative adNative;
    /**
     * Shared by both config loaders. Starting at 1, a failure at 1 or 2 increments it and
     * re-requests, and a failure at 3 moves on. That allows at most three requests in total, even
     * if the two loaders are mixed.
     */
    private int retryCount = 1;
    /**
     * When true, loadSplashAd shrinks both requested heights to four fifths.
     */
    private boolean compactLayout = false;


    /**
     * Finishing right after the start keeps the launcher out of the back stack. The finish
     * override also drops the close animation.
     */
    private void startMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Requests the config for this app's key. It sets AdConfig.adClosed, AdConfig.adMode and
     * AdActivity.adIntervalMs, then always hands off to scheduleAdInit.
     */
    private void loadAdConfig() {
        // initData takes this path only when the stored app key is not "1" and a code id is
        // present.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getAppKey());

        request
                .asClass(AdConfigModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // A status of "0" together with "1.1" stored under this build's
                                // channel name closes ads outright.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adClosed = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    // When closeAd is -1, ads close only if the channel's entry
                                    // equals "1.1". Otherwise huawei and vivo builds follow
                                    // closeAd == 1, and every other channel uses the "1.1" check
                                    // again. Example: channel "xiaomi", closeAd 1 and obj "xiaomi"
                                    // = "1.0" gives adClosed false.
                                    AdConfig.adClosed = (model.getCloseAd() == -1)
                                            ? ("1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))))
                                            : ("huawei".equals(channel)
                                            || "vivo".equals(channel)) ? model.getCloseAd() == 1
                                            : ("1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))));
                                }
                                // adMode starts from the vacation value, and status "0" forces 0.
                                // A "meizu" entry of "1" or "2" then overrides both, so meizu has
                                // the last word.
                                AdConfig.adMode = model.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adMode = 2;
                                }
                                String baidu = obj.get("baidu");
                                // The "baidu" entry is a whole number of minutes. For example "3"
                                // gives 3 * 60 * 1000 = 180000 ms. A non-numeric value is logged
                                // and leaves the interval as it was.
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        int minutes = Integer.parseInt(baidu);
                                        AdActivity.adIntervalMs = minutes * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Without an obj map the only signal is closeAd, and any value
                                // other than 1 leaves ads on.
                                AdConfig.adClosed = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adClosed = model.getCloseAd() == 1;
                        }
                        // Runs for every delivered response, whatever it contained, so a bad
                        // config never blocks the launch.
                        scheduleAdInit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry calls loadAdConfig again, which builds a new request and
                        // subscription rather than reusing this one.
                        if (retryCount > 2) {
                            scheduleAdInit();
                        } else {
                            ++retryCount;
                            loadAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initUmeng() {
        String umengAppKey = AdConfig.umengAppKey;
        // The channel passed to Umeng is the same channel string the config rules use.
        UMConfigure.init(this, umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Reached only through scheduleAdInit's delayed post on the main thread.
     */
    private void initAdSdk() {
        if (!AdConfig.adClosed) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the SDK already reports success, for instance on a repeat launch in the same
            // process, it skips a second init.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
                return;
            }
            AdSdkManager.initAdSdk(new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // The failure is recorded in AdConfig.adClosed so later screens also treat ads
                    // as closed.
                    AdConfig.adClosed = true;
                    startMainActivity();
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    loadSplashAd();
                }
            });
        } else {
            startMainActivity();
        }
    }

    private void loadSplashAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        float expressWidth = AdSizeUtils.getExpressWidth(this);
        int imgWidth = AdSizeUtils.getImageWidth(this);
        int imgHeight = AdSizeUtils.getImageHeight(this);
        float expressHeight = AdSizeUtils.getExpressHeight(this, imgHeight);

        // Example: an image height of 1000 becomes (int) (1000 * 4 / 5.0f) = 800, and the express
        // height is scaled the same way as a float.
        if (compactLayout) {
            expressHeight = expressHeight * 4.0f / 5.0f;
            imgHeight = (int) (imgHeight * 4 / 5.0f);
        }

        adNative = AdSdkManager.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();
        // The trailing 3000 is the load timeout in milliseconds; missing it calls onTimeout, which
        // moves on to MainActivity.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns without navigating, so this case leaves the launcher on
                // screen.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The view is attached only while the container is bound and the activity is not
                // finishing; otherwise the flow goes straight to MainActivity.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With adClosed set the ad is still shown, but neither the container nor the
                    // ad view accepts clicks.
                    if (AdConfig.adClosed) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }
                // Once the ad is showing, skip and time-over are the two exits to MainActivity; a
                // click only logs.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });

                // Download progress is tracked only for ads whose interaction type is an app
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShowDownloadActive = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShowDownloadActive) {
                                hasShowDownloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }
        }, 3000);
    }

    /**
     * Used when no app key ("1") or no code id is configured. It queries under the package name
     * and also stores the per-channel ad codes before applying the same adClosed and adMode
     * rules as loadAdConfig.
     */
    private void loadFallbackConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        // The package-name key is used because no usable app key is stored yet; the response
        // supplies it.
        request.add("key", "english.fangyi.yingyu");
        request
                .asClass(AdConfigModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // Each code id is read from a map key named after a store or a
                                // number. The mapping of keys to ad types exists only in these
                                // lines.
                                AdConfig.setAppKey(obj.get("appName"));
                                AdConfig.setBannerCodeId(obj.get("huawei"));
                                AdConfig.setReservedCodeId(obj.get("vivo"));
                                AdConfig.setExpressCodeId(obj.get("xiaomi"));
                                AdConfig.setNativeCodeId(obj.get("oppo"));
                                AdConfig.setFullScreenCodeId(obj.get("three"));

                                String channel = getString(R.string.channel);
                                // Unlike loadAdConfig, status "0" does not close ads here; only
                                // this nested rule decides adClosed.
                                AdConfig.adClosed = (model.getCloseAd() == -1)
                                        ? ("1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))))
                                        : ("huawei".equals(channel) || "vivo".equals(channel))
                                        ? model.getCloseAd() == 1
                                        : ("1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))));
                                AdConfig.adMode = model.getVacation();
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.adMode = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adMode = 2;
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        int minutes = Integer.parseInt(baidu);
                                        AdActivity.adIntervalMs = minutes * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adClosed = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adClosed = model.getCloseAd() == 1;
                        }
                        scheduleAdInit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with loadAdConfig, so the retries already spent on
                        // either path count here too.
                        if (retryCount > 2) {
                            scheduleAdInit();
                        } else {
                            ++retryCount;
                            loadFallbackConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void scheduleAdInit() {
        // A missing code id after either config load forces ads closed, so initAdSdk goes straight
        // to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getCodeId())) {
            AdConfig.adClosed = true;
        }

        // The no-argument Handler uses the current thread's looper. Here that is the main thread,
        // because the callers run on RxLife's main-thread delivery.
        Handler handler = new Handler();
        handler.postDelayed(() -> initAdSdk(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // The flag marks an existing task being brought forward rather than a fresh start.
        // Finishing avoids running the splash flow again over a live app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared AdActivity timing state on every fresh launch, before any ad screen
        // reads it.
        AdActivity.lastAdShownTime = 0L;
        AdActivity.oneTimeUnlockEnabled = true;

        // An app key of "1" or a missing code id means the per-app config is not known yet, so the
        // package-wide fallback is fetched first.
        if ("1".equals(AdConfig.getAppKey()) || TextUtils.isEmpty(AdConfig.getCodeId())) {
            loadFallbackConfig();
        } else {
            loadAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit transition for every finish, including the one in
        // startMainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view so the container no longer holds it after the activity is
        // gone.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
