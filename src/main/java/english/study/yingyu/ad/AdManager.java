/*
 * Process-wide singleton that loads and shows the ad SDK's banner and full-screen video ads for
 * whichever activity was last passed to setActivity. The full-screen path keeps at most one
 * preloaded video: showing uses it if present, otherwise it loads one and plays it on arrival.
 * Each close of a video shown through showCachedFullScreenVideo posts AdCloseEvent and preloads
 * the next one. The unlock dialogs ask the user first and then take the same path. When ads are
 * off, the video and unlock entry points short-circuit by posting their close event so waiting
 * pages still continue.
 */
package english.study.yingyu.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import english.fangyi.yingyu.R;
import english.study.yingyu.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    /**
     * Created lazily by the first getInstance call and never reset.
     */
    private static AdManager instance;

    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Activity used as the dialog context and as the host for video display; each setActivity call
     * replaces it, so it must be set before any show method.
     */
    private Activity activity;

    private AdManager() {
        // Needs AdSdkManager initialised first, otherwise getAdManager throws and no instance is
        // created.
        adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // Retries creating the native loader if it is missing, so a later call can recover.
        if (instance.adNative == null) {
            instance.adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    private void showCachedFullScreenVideo() {
        // No preloaded video yet: load one with autoShow true so it plays as soon as it arrives.
        if (fullScreenVideoAd == null) {
            loadFullScreenVideo(true);
        } else {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before posting so the next show cannot replay a finished ad, then a
                    // fresh one is preloaded in the background.
                    fullScreenVideoAd = null;
                    postAdCloseEvent();
                    loadFullScreenVideo(false);
                }

                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    public void loadAndShowFullScreenVideo() {
        // When ads are off, this posts AdDialogCloseEvent rather than AdCloseEvent, which is the
        // event AdActivity's pending flag listens for.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adClosed) {
            postAdDialogCloseEvent();
        } else {
            TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
                public void onError(int code, String message) {
                    // A load error is only logged; no event is posted on this path.
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                }

                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    ad.showFullScreenVideoAd(activity);
                }

                public void onFullScreenVideoCached() {
                }

                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            };
            // Uses the express code id, a 500 by 500 accepted size and orientation 1, and shows
            // the ad straight from the load callback without caching it.
            AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getExpressCodeId()).setExpressViewAcceptedSize(500.0F, 500.0F).setSupportDeepLink(true).setOrientation(1).build();
            adNative.loadFullScreenVideoAd(slot, listener);
        }
    }

    /**
     * Loads one full-screen video with the full-screen code id. With autoShow it plays at once and
     * reports its end or failure through AdCloseEvent; without it, the ad is stored as the cached
     * video for showCachedFullScreenVideo.
     */
    public void loadFullScreenVideo(final boolean autoShow) {
        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only an auto-show load has a page waiting, so a failed background preload stays
                // silent.
                if (autoShow) {
                    postAdCloseEvent();
                }
            }

            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                if (!autoShow) {
                    fullScreenVideoAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // After an auto-shown video closes, the next one is preloaded
                            // silently.
                            postAdCloseEvent();
                            loadFullScreenVideo(false);
                        }

                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            public void onFullScreenVideoCached() {
            }

            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        };
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getFullScreenCodeId()).build();
        adNative.loadFullScreenVideoAd(slot, listener);
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Requests up to three banner ads sized 600 by 90, but only the first is used, and it is added
     * to the container only after it renders.
     */
    public void showBannerAd(final ViewGroup container) {
        if (AdConfig.adEnabled && !AdConfig.adClosed) {
            AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getBannerCodeId()).setSupportDeepLink(true).setAdCount(3).setExpressViewAcceptedSize(600.0F, 90.0F).build();
            adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                public void onError(int code, String message) {
                    Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
                }

                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
                        final TTNativeExpressAd bannerAd = ads.get(0);
                        // Rotates the banner every 3000 ms.
                        bannerAd.setSlideIntervalTime(3000);
                        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            public void onAdClicked(View view, int type) {
                            }

                            public void onAdShow(View view, int type) {
                            }

                            public void onRenderFail(View view, String msg, int code) {
                            }

                            public void onRenderSuccess(View view, float width, float height) {
                                if (container != null) {
                                    // Clears earlier children so repeated loads into the same
                                    // container keep a single banner.
                                    container.removeAllViews();
                                    container.addView(view);
                                }
                            }
                        });
                        DislikeInfo dislikeInfo = bannerAd.getDislikeInfo();
                        // The custom dislike dialog is attached only when there are filter words;
                        // picking one removes the banner from the container.
                        if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                            DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                            dislikeDialog.setListener(new DislikeDialog.OnFilterWordClickListener() {
                                public void onFilterWordSelected(FilterWord filterWord) {
                                    container.removeAllViews();
                                }
                            });
                            dislikeDialog.setPersonalizationCallback(new DislikeDialog.PersonalizationCallback() {
                            });
                            bannerAd.setDislikeDialog(dislikeDialog);
                        }
                        // Rendering leads to onRenderSuccess or onRenderFail above.
                        bannerAd.render();
                    }
                }
            });
        }
    }

    public void showFullScreenVideo() {
        // Same guard as the dialogs: posting AdCloseEvent straight away lets the waiting page
        // continue as if the ad had ended.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adClosed) {
            postAdCloseEvent();
        } else {
            showCachedFullScreenVideo();
        }
    }

    public void showUnlockDialog() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adClosed) {
            postAdCloseEvent();
        } else {
            // The dialog cannot be dismissed by back or outside taps; only its two buttons close
            // it.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！").setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Stamps the time when the user agrees; AdFragment's mode 1 interval
                            // check measures from this value.
                            AdActivity.lastAdShownTime = System.currentTimeMillis();
                            showCachedFullScreenVideo();
                        }
                    });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only dismisses the dialog and posts no event.
                    dialog.cancel();
                }
            }).create().show();
        }
    }

    public void showOneTimeUnlockDialog() {
        // Besides the usual guards, once the one-time flag is off every later call posts
        // AdCloseEvent at once, so this dialog appears at most once per process.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adClosed || !AdActivity.oneTimeUnlockEnabled) {
            postAdCloseEvent();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared as soon as the user agrees, before the video loads or plays.
                            AdActivity.oneTimeUnlockEnabled = false;
                            showCachedFullScreenVideo();
                        }
                    });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create().show();
        }
    }
}
