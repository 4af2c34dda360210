/*
 * Robolectric tests of the ad gate on the first phonetics row. For each ad mode they tap the row,
 * then answer the ask dialog or close the full-screen video, then check which screen opens. They
 * also check that both banner slots fill and that dislike empties the top slot. Each test launches
 * MainActivity with its mode, and the helpers idle the main looper so posted work runs before
 * anything is checked.
 */
package english.study.yingyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.FilterWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.PlayerActivity;
import english.study.yingyu.ad.AdActivity;
import english.study.yingyu.ad.DislikeDialog;
import english.study.yingyu.fragment.Tab2Frament;

/** The ad gate of a phonetics row tap, per ad mode, and the banners. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    /**
     * The activity launched by the current test, shared by the tap helper and the banner checks.
     */
    private MainActivity main;

    private void launch(int mode) {
        // The mode is set before the activity is built, so MainActivity reads it during setup.
        TestSupport.adsOn(mode);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first row; returns the screen opened at once, or null. */
    private Intent tap() {
        // Looks through the attached fragments for Tab2Frament and clicks its list's row at
        // position 0.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2Frament) {
                ((RecyclerView) f.requireView().findViewById(R.id.list1)).findViewHolderForAdapterPosition(0).itemView.performClick();
            }
        }
        return next();
    }

    private Intent next() {
        ShadowLooper.idleMainLooper();
        // Taking the next started activity consumes it, so each call returns a newly started
        // screen or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertPlayer(Intent intent) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static void click(int button) {
        // Acts on the most recent alert, which is the ask dialog the last tap opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    /** Closes the full-screen video now showing; returns the screen opened after it. */
    private Intent closeVideo() {
        ShadowLooper.idleMainLooper();
        Dialog video = ShadowDialog.getLatestDialog();
        // The video must show in a plain dialog, not an alert, and nothing may start while it
        // shows. The player opens only after it is dismissed.
        assertFalse(video instanceof AlertDialog);
        assertTrue(video.isShowing());
        assertNull(next());
        video.dismiss();
        return next();
    }

    @Test
    public void modeZeroUnlocksOnceThenOpensAtOnce() {
        // Mode 0: the first tap asks, and refusing opens nothing and keeps the row locked, so the
        // next tap asks again. Agreeing plays the video, whose close opens the player, and after
        // that taps open the player with no dialog.
        launch(0);
        assertNull(tap());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(next());
        assertNull(tap());
        click(AlertDialog.BUTTON_POSITIVE);
        assertPlayer(closeVideo());
        // Clearing recorded dialogs lets the null check prove that the later tap opened none.
        ShadowDialog.reset();
        assertPlayer(tap());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void modeOneAsksAgainOnlyAfterTheInterval() {
        launch(1);
        assertNull(tap());
        click(AlertDialog.BUTTON_POSITIVE);
        assertPlayer(closeVideo());
        ShadowDialog.reset();
        assertPlayer(tap());
        assertNull(ShadowDialog.getLatestDialog());
        // Moving the last shown time back by a whole interval makes the interval look elapsed, so
        // the next tap asks again.
        AdActivity.lastAdShownTime -= AdActivity.adIntervalMs;
        assertNull(tap());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void otherModesPlayTheVideoEveryTime() {
        launch(2);
        // Mode 2 also shows an interstitial on load, which must be closed before the tap is
        // tested.
        ShadowDialog.getLatestDialog().dismiss(); // the load-time interstitial
        assertNull(tap());
        assertPlayer(closeVideo());
        assertNull(tap());
        assertPlayer(closeVideo());
    }

    @Test
    public void bannersFillBothSlotsAndDislikeListsLeafWordsThenEmptiesTheSlot() {
        launch(0);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.bannerView2)).getChildCount());
        assertEquals(1, main.bannerView.getChildCount());
        ArrayList<View> close = new ArrayList<>();
        main.bannerView.findViewsWithText(close, "×", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        DislikeDialog dialog = (DislikeDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        assertEquals("内容重复,内容质量差,不感兴趣,", names(list));
        list.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(0, main.bannerView.getChildCount());
    }

    /**
     * Joins the adapter items' names, each followed by a comma, for example "a,b,".
     */
    private static String names(ListView list) {
        String out = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out += ((FilterWord) list.getAdapter().getItem(i)).getName() + ",";
        }
        return out;
    }
}
