/*
 * Base fragment whose showAd runs the unlock flow chosen by AdConfig.adMode. Its onAdFinished hook
 * runs when that flow ends, either at once or after AdManager posts AdCloseEvent. It uses
 * AdActivity's static page name, interval and timestamp fields, so activities and fragments share
 * one pending-ad slot.
 */
package english.study.yingyu.ad;

import android.os.Bundle;

import english.study.yingyu.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean adDialogVisible = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(AdActivity.currentPageName)) {
            AdActivity.currentPageName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogVisible) {
            adDialogVisible = false;
        }
    }

    protected void onAdFinished() {
    }

    protected void showAd() {
        if (AdConfig.adClosed) {
            onAdFinished();
            return;
        }

        // Recorded before any ad starts so the later AdCloseEvent can be routed back to this
        // fragment.
        AdActivity.currentPageName = getClass().getName();

        switch (AdConfig.adMode) {
            case 0:
                AdManager manager = AdManager.getInstance();
                manager.setActivity(requireActivity());
                manager.showOneTimeUnlockDialog();
                break;
            case 1:
                // Interval check: with the default 120000 ms, a request made 60 s after the last
                // watch tap finishes at once, while one made 150 s after shows the dialog.
                if (System.currentTimeMillis() - AdActivity.lastAdShownTime < AdActivity.adIntervalMs) {
                    onAdFinished();
                } else {
                    manager = AdManager.getInstance();
                    manager.setActivity(requireActivity());
                    manager.showUnlockDialog();
                }
                break;
            default:
                manager = AdManager.getInstance();
                manager.setActivity(requireActivity());
                manager.showFullScreenVideo();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, from onCreate to onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
