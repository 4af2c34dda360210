/*
 * Exercises the settings page, pager page 4 of MainActivity, under Robolectric. Tapping a setting
 * row starts an activity, and the test reads that intent back from the application's shadow. The
 * About and Feedback screens are built directly, from the captured intent or from their class. The
 * ad switch is checked against the ADNotice preferences. setUp prepares the backend and ad state
 * before each test, and launch builds a fresh MainActivity on every call, so state read at
 * creation, such as the switch position, is loaded again.
 */
package english.study.yingyu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import english.fangyi.yingyu.R;
import english.study.yingyu.MainActivity;
import english.study.yingyu.TestSupport;
import english.study.yingyu.activty.AboutActivity;
import english.study.yingyu.activty.FeedbackActivity;
import english.study.yingyu.activty.PrivacyActivity;
import english.study.yingyu.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.resetAds();
        AdConfig.adClosed = true;
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * getNextStartedActivity removes and returns the oldest recorded start, so successive taps
     * read back in order. It returns null if the row started nothing.
     */
    private Intent tap(Activity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = launch();
        Intent agreement = tap(main, R.id.tvAgreement);
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // Agreement and privacy both open PrivacyActivity and are told apart only by the type
        // extra: 1 for the agreement and 0 for privacy. The default of -1 would reveal a missing
        // extra.
        assertEquals(1, agreement.getIntExtra("type", -1));
        Intent privacy = tap(main, R.id.tvPrivacy);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));

        Intent about = tap(main, R.id.tvAbout);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Builds AboutActivity from the captured intent so the version label is checked on the
        // screen that the row would open.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("V1.1", ((TextView) aboutScreen.findViewById(R.id.version)).getText().toString());

        Intent feedback = tap(main, R.id.tvFeedback);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsTextThenThanksAndCloses() {
        // An empty submission must show the warning dialog and keep the screen open.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.submitButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "建议反馈不能为空"));
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.feedbackInput)).setText("更多单词");
        activity.findViewById(R.id.submitButton).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adSwitchShowsAndStoresTheChoice() {
        // Seeds isOpen as false with a synchronous commit before launch, so the switch is created
        // unchecked.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isOpen", false).commit();
        CompoundButton off = launch().findViewById(R.id.switchAd);
        assertFalse(off.isChecked());

        // The click must both check the switch and write true to isOpen. The fresh launch below
        // proves that the stored value is read back.
        off.performClick();
        assertTrue(prefs.getBoolean("isOpen", false));
        assertTrue(((CompoundButton) launch().findViewById(R.id.switchAd)).isChecked());
    }
}
