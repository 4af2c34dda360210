/*
 * Drives the translation page of MainActivity under Robolectric. setUp calls TestSupport.backend()
 * and resetAds(), sets AdConfig.adClosed, and opens pager page 3. Each test then picks languages
 * from the QMUI dialog menus, types into etInput, taps btnTranslate and waits until tvResult shows
 * the expected text. The first test goes on to check copying to the clipboard and sharing through
 * a chooser intent. The second checks that blank input only raises a tip and leaves the earlier
 * result in place.
 */
package english.study.yingyu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import english.fangyi.yingyu.R;
import english.study.yingyu.MainActivity;
import english.study.yingyu.TestSupport;
import english.study.yingyu.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.resetAds();
        AdConfig.adClosed = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        // Runs the tasks queued on the main looper so the page switch has taken effect before a
        // test looks up the page's views.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks a language button, finds the entry's text in the newest dialog and checks afterwards
     * that the button now shows the chosen title.
     */
    private void pick(int button, String title) {
        activity.findViewById(button).performClick();
        View item = TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        // Climbs from the matched text view to its enclosing QMUIDialogMenuItemView, which is the
        // view that gets clicked. If no ancestor is such an item, the climb reaches a null parent
        // and throws.
        while (!(item instanceof QMUIDialogMenuItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertEquals(title, ((TextView) activity.findViewById(button)).getText().toString());
    }

    private TextView result() {
        return activity.findViewById(R.id.tvResult);
    }

    /**
     * Only sets the text and taps; the answer may come later, so callers wait on tvResult
     * themselves.
     */
    private void translate(String text) {
        ((TextView) activity.findViewById(R.id.etInput)).setText(text);
        activity.findViewById(R.id.btnTranslate).performClick();
    }

    @Test
    public void translatesEnglishToChineseThenCopiesAndShares() throws Exception {
        pick(R.id.btnFrom, "英语");
        pick(R.id.btnTo, "中文");
        translate("Good morning");
        // Waits because the result is filled in after the tap returns rather than during it.
        TestSupport.waitFor(() -> "好早上".equals(result().getText().toString()));

        activity.findViewById(R.id.btnCopy).performClick();
        // The clipboard is read from the application context, where the copy button's text is
        // expected to land.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("好早上", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.btnShare).performClick();
        // The share tap starts a chooser; its EXTRA_INTENT holds the actual send intent, which
        // carries the result as EXTRA_TEXT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("好早上", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void blankInputShowsTipAndSendsNothing() throws Exception {
        // Puts a known result on screen first, so the final check can show that the blank input
        // did not replace it.
        translate("hello world");
        TestSupport.waitFor(() -> "你好世界".equals(result().getText().toString()));

        // Blank text would come back as an empty result if it were sent.
        translate("   ");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof QMUITipDialog && tip.isShowing());
        assertNotNull(TestSupport.find(tip.getWindow().getDecorView(), "请输入要翻译的内容"));
        // Advances the looper 100 ms at a time with short real sleeps, ten rounds giving about one
        // second of looper time and half a second of wall time. This leaves room for a reply, had
        // one been requested, to overwrite tvResult before the check.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("你好世界", result().getText().toString());
    }
}
