/*
 * Base activity that wires a page into the ad flow through the shared AdManager. loadAds may start
 * an automatic full-screen video and fills two banner containers. AdManager's EventBus events come
 * back to this page's handlers, which are live only between registration in onCreate and removal
 * in onDestroy. The static fields are process-wide state shared with AdFragment and AdManager, and
 * subclasses override onAdClosed to react once the ad flow ends.
 */
package english.study.yingyu.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import english.study.yingyu.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    /**
     * Class name of the page waiting for an ad to finish; AdFragment.showAd sets it and the close
     * handlers clear it.
     */
    public static String currentPageName;
    public static boolean oneTimeUnlockEnabled = true;
    public static long adIntervalMs = 120000L;
    public static long lastAdShownTime = 0L;

    protected boolean interstitialPending = false;

    private void loadBannerAd(ViewGroup container) {
        if (AdConfig.adClosed) return;
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.showBannerAd(container);
    }

    protected void showInterstitialAd() {
        if (AdConfig.adClosed || AdConfig.adMode == 0 || AdConfig.adMode == 1) {
            // adMode 0: one-time dialog, adMode 1: interval dialog — no auto-pop on load
            return;
        }
        interstitialPending = true;
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.loadAndShowFullScreenVideo();
    }

    protected void loadAds(ViewGroup topContainer, ViewGroup bottomContainer) {
        showInterstitialAd();
        loadBannerAd(topContainer);
        loadBannerAd(bottomContainer);
    }

    protected void onAdClosed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // AdCloseEvent reaches every registered page, so matching the class name and then clearing
        // it makes only the waiting page run its hook, and only once.
        if (this.getClass().getName().equals(currentPageName)) {
            currentPageName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (interstitialPending) {
            interstitialPending = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
