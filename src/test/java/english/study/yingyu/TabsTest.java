/*
 * Tests MainActivity with ads closed, and the screens its tabs open. setUp resets the static ad
 * state and forces ads off before building MainActivity, and tearDown destroys it. list finds a
 * tab fragment's list, tap clicks its first row and checks which activity was started, and the
 * test builds that activity from the same intent. media registers a URL with ShadowMediaPlayer so
 * a player can prepare it, and icon and title read a button's drawable resource and a top bar's
 * title. A few screens are opened straight from hand-made intents, to check their extras and their
 * WebView loads.
 */
package english.study.yingyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.ArticleDetailActivity;
import english.study.yingyu.activty.ArticleDetailActivity1;
import english.study.yingyu.activty.PlayerActivity;
import english.study.yingyu.activty.PrivacyActivity;
import english.study.yingyu.activty.SimplePlayer;
import english.study.yingyu.ad.AdConfig;
import english.study.yingyu.entity.ArticleModel1;
import english.study.yingyu.entity.VideoModel;
import english.study.yingyu.fragment.Tab2Frament;
import english.study.yingyu.fragment.Tab3Frament;
import english.study.yingyu.fragment.Tab4Fragment;

/** The tabs (ads off) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * The controller is kept so tearDown can destroy the activity after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        // Set after resetAds, which turns ads back on, so the tabs build without ad views.
        AdConfig.adClosed = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        // Returns list1 of the first fragment of that class; it is null if the pager hasn't
        // created that fragment yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.requireView().findViewById(R.id.list1);
            }
        }
        return null;
    }

    private Intent tap(Class<? extends Fragment> tab, Class<?> screen) {
        // Position 0 must already be laid out, or findViewHolderForAdapterPosition returns null.
        list(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void media(String url) {
        // Registers a 5000 ms duration and a 10 ms preparation delay for the URL, so the player
        // can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(5000, 10));
    }

    private static int icon(ImageButton button) {
        // The resource id the drawable was loaded from, so the icons compare as ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void phoneticsRowPlaysLoopingWithPlayPauseAndTimeLabels() {
        Intent intent = tap(Tab2Frament.class, PlayerActivity.class);
        VideoModel audio = VideoModel.getAudio1().get(0);
        assertEquals(audio.title1, intent.getStringExtra("title1"));
        assertEquals(audio.url, intent.getStringExtra("url"));
        // Registered before the activity is built, because the player sets its data source during
        // setup.
        media(audio.url);
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = player.get();
        // Runs the preparation delay, so playback has started before it is checked.
        ShadowLooper.idleMainLooper();
        MediaPlayer mp = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertTrue(mp.isPlaying());
        assertTrue(mp.isLooping());
        assertEquals(audio.title1, title(activity));
        ImageButton button = activity.findViewById(R.id.playorpause);
        // Each click toggles playback and swaps between the pause and play icons.
        assertEquals(R.mipmap.tab3_pause, icon(button));
        button.performClick();
        assertFalse(mp.isPlaying());
        assertEquals(R.mipmap.tab3_play, icon(button));
        button.performClick();
        assertTrue(mp.isPlaying());
        assertEquals(R.mipmap.tab3_pause, icon(button));

        String times = "";
        // formatTime takes seconds: 125 gives 2 min 5 s, "02:05", and 615 gives "10:15"; -5 gives
        // "00:-5", which this pins down.
        for (int s : new int[]{5, 42, 125, 75, 600, 615, -5}) {
            times += activity.formatTime(s) + " ";
        }
        assertEquals("00:05 00:42 02:05 01:15 10:00 10:15 00:-5 ", times);
        player.destroy();
    }

    @Test
    public void videoCardPlaysInSimplePlayerAndBackLeaves() {
        // Moves to the third page so Tab3Frament's view exists before list looks it up.
        main.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        Intent intent = tap(Tab3Frament.class, SimplePlayer.class);
        VideoModel video = VideoModel.getVideo1().get(0);
        assertEquals(video.title1, intent.getStringExtra("title"));
        // The video URL travels under the "rawId" extra.
        assertEquals(video.url, intent.getStringExtra("rawId"));
        media(video.url);
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The MediaPlayer is held by the video_player view, not by the activity.
        MediaPlayer mp = ReflectionHelpers.getField(player.findViewById(R.id.video_player), "mediaPlayer");
        assertTrue(mp.isPlaying());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void articleGridSpacesTwoColumnsAndOpensCleanedArticle() throws Exception {
        RecyclerView list = list(Tab4Fragment.class);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        int sp = QMUIDisplayHelper.dp2px(main, 10);
        // Left column gets sp/2 on the right, right column sp/2 on the left, and rows after the
        // first sp on top; with sp 10 that gives (0,0,5,0), (5,0,0,0) and (0,10,5,0).
        assertEquals(new Rect(0, 0, sp / 2, 0), offsets(list, 0));
        assertEquals(new Rect(sp / 2, 0, 0, 0), offsets(list, 1));
        assertEquals(new Rect(0, sp, sp / 2, 0), offsets(list, 2));

        Intent intent = tap(Tab4Fragment.class, ArticleDetailActivity.class);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("Good Morning Habits", title(detail));
        WebView web = detail.findViewById(R.id.webView);
        // The cleaned HTML is loaded asynchronously, so this waits for loadDataWithBaseURL.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("cover1.png\" width=\"100%\""));
        // Image tags get full width, and inline styles, links and "reply-read" blocks are gone.
        assertFalse(html, html.contains("style=") || html.contains("href") || html.contains("reply-read"));
    }

    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        // Fills the rect with the insets all item decorations give that child.
        list.getLayoutManager().calculateItemDecorationsForChild(list.findViewHolderForAdapterPosition(position).itemView, rect);
        return rect;
    }

    @Test
    public void articleModelScreenShowsNameAndText() {
        // The model is passed whole under the "model" extra.
        Intent intent = new Intent(main, ArticleDetailActivity1.class).putExtra("model", new ArticleModel1("Reading", "Text", null));
        ArticleDetailActivity1 page = Robolectric.buildActivity(ArticleDetailActivity1.class, intent).setup().get();
        assertEquals("Reading", title(page));
        assertEquals("Text", ((TextView) page.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void privacyTypesLoadTheirPages() {
        // Indexed by type: the top-bar title and the asset page each type opens.
        String[][] pages = {{"隐私政策", "privacy_policy"}, {"用户协议", "user_agreement"}, {"购买须知", "vip"}};
        for (int type = 0; type < pages.length; type++) {
            Intent intent = new Intent(main, PrivacyActivity.class).putExtra("type", type);
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(pages[type][0], title(page));
            WebView web = page.findViewById(R.id.webView);
            // Each page is loaded from the app's bundled assets.
            assertEquals("file:///android_asset/" + pages[type][1] + ".html", shadowOf(web).getLastLoadedUrl());
            // once loaded, the page's last call is textModify with the app name
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertEquals("textModify('英语学习')", shadowOf(web).getLastEvaluatedJavascript());
        }
    }
}
