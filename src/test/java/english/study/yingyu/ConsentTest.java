/*
 * Robolectric tests of the consent dialog shown by StartActivity. Agreeing stores false under
 * "first" in the LuckyPrivacy preferences, opens LauncherActivity and finishes. Refusing finishes
 * with nothing started and nothing stored. A stored agreement skips the dialog on later launches,
 * and the dialog's two links open PrivacyActivity with type 1 or type 0.
 */
package english.study.yingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.LauncherActivity;
import english.study.yingyu.activty.PrivacyActivity;
import english.study.yingyu.activty.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Runs before each test so every launch starts from the state these two helpers set.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.resetAds();
    }

    private StartActivity launch() {
        // setup drives the activity through create, start and resume, so the dialog is already
        // showing when this returns.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void agreeStoresConsentAndOpensLauncherThenLaterLaunchesSkipTheDialog() {
        StartActivity first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();

        assertFalse(dialog.isShowing());
        // Reading with default true means false can only come from the stored agreement.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true));
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Cleared so the null check proves the second launch showed no dialog.
        ShadowDialog.reset();
        StartActivity second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refuseFinishesWithoutConsent() {
        StartActivity activity = launch();
        // The refuse button's id is spelled negtive in the layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The default true is still returned, so refusing wrote no consent.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv2).performClick();
        // The links start their page from the application context, so the intent is read from the
        // application shadow.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));
        dialog.findViewById(R.id.tv4).performClick();
        // tv4 gives type 0, the same mapping SettingFragment uses for the privacy policy.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", -1));
    }
}
