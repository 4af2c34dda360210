/*
 * Runs LauncherActivity against a local HTTP backend whose config JSON each test picks, then
 * checks which activity comes next and the static ad state in AdConfig and AdActivity. That state
 * is process-wide, so setUp resets it before every test, and tearDown stops any server the test
 * started itself. config builds the JSON body, and launchUntilMain drives the main looper until
 * the launcher starts its next activity. Some tests launch twice in a row, resetting ads and
 * swapping or stopping the server between launches, to check retries and the cached answer.
 */
package english.study.yingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.LauncherActivity;
import english.study.yingyu.ad.AdActivity;
import english.study.yingyu.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The obj entries with the slot codes: appName becomes the app key, huawei the banner, xiaomi
     * the express, oppo the splash code and three the full-screen code, as the asserts below show.
     */
    private static final String CODES = "\"appName\":\"5180001\",\"huawei\":\"950000101\",\"vivo\":\"950000102\","
            + "\"xiaomi\":\"950000103\",\"oppo\":\"887000104\",\"three\":\"950000105\"";
    /**
     * Only servers a test starts itself are kept here; the shared one from TestSupport.backend()
     * stays null here and is never stopped.
     */
    private HttpServer server;
    /**
     * Kept so a test can read the launcher's private fields after the launch, as with retryCount.
     */
    private LauncherActivity launcher;

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * For example, config(1, 0, "x") gives
     * {"english.fangyi.yingyu":{"code":200,"closeAd":1,"vacation":0,"obj":{x}}}, so obj must be
     * bare key/value pairs with no braces.
     */
    private static String config(int closeAd, int vacation, String obj) {
        return "{\"english.fangyi.yingyu\":{\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":" + vacation
                + ",\"obj\":{" + obj + "}}}";
    }

    /** Launches, waits until the launcher leaves for MainActivity, and returns that intent. */
    private Intent launchUntilMain() throws Exception {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A one-slot array lets the lambda store the intent, because locals a lambda captures must
        // be effectively final.
        Intent[] next = new Intent[1];
        // The backend answer arrives asynchronously, so this polls 100 ms of looper time at a
        // time, for up to 10 s.
        TestSupport.waitFor(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        assertTrue(launcher.isFinishing());
        return next[0];
    }

    @Test
    public void adsOffOpensMainWithFiveFixedTabs() throws Exception {
        server = TestSupport.backendWithConfig(config(1, 0, CODES));
        Intent next = launchUntilMain();
        assertTrue(AdConfig.adClosed);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the exact intent the launcher sent, so any extras it carries
        // reach the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getCount());
        // Swiping is off, so only the tabs change page; the private QMUI field is read by
        // reflection.
        assertFalse((Boolean) ReflectionHelpers.getField(pager, "mIsSwipeable"));
        tabs.selectTab(3);
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void adsOnShowsSplashThenMainWhenItTimesOut() throws Exception {
        // Shared backend with the shipped data; its config leaves ads on, as the next asserts
        // show.
        TestSupport.backend();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        // A child in the splash container means the splash ad view was added.
        TestSupport.waitFor(() -> container.getChildCount() > 0);
        assertFalse(AdConfig.adClosed);
        assertEquals("887000104", AdConfig.getCodeId());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With no click, the splash times out, and the launcher then starts MainActivity and
        // finishes.
        TestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fallbackStoresCodesAndAppliesModeAndIntervalRules() throws Exception {
        server = TestSupport.backendWithConfig(config(1, 2, CODES + ",\"status\":\"0\",\"meizu\":\"1\",\"baidu\":\"5\""));
        launchUntilMain();
        assertEquals("5180001", AdConfig.getAppKey());
        assertEquals("950000101", AdConfig.getBannerCodeId());
        assertEquals("950000103", AdConfig.getExpressCodeId());
        assertEquals("950000105", AdConfig.getFullScreenCodeId());
        // the channel "huawei" follows closeAd 1; meizu "1" overrides status "0", which overrides 2
        assertTrue(AdConfig.adClosed);
        assertEquals(1, AdConfig.adMode);
        // baidu "5" is read as minutes: 5 × 60 × 1000 = 300000 ms.
        assertEquals(5 * 60 * 1000L, AdActivity.adIntervalMs);

        TestSupport.resetAds();
        server.stop(0);
        // Second round: huawei becomes "1.1", there is no meizu entry and baidu is not a number.
        server = TestSupport.backendWithConfig(config(-1, 2, CODES.replace("950000101", "1.1") + ",\"status\":\"0\",\"baidu\":\"x\""));
        launchUntilMain();
        // closeAd -1 leaves it to the channel's entry; a non-numeric "baidu" keeps the interval
        assertTrue(AdConfig.adClosed);
        assertEquals(0, AdConfig.adMode);
        // 120000 is the value resetAds sets, so it is left as it was.
        assertEquals(120000L, AdActivity.adIntervalMs);
    }

    @Test
    public void knownAppKeyUsesItsOwnConfigWhereStatusZeroAndChannelEntryCloseAds() throws Exception {
        // The entry is keyed by the app key rather than the package name.
        server = TestSupport.backendWithConfig("{\"5180001\":{\"code\":200,\"closeAd\":0,\"vacation\":2,\"obj\":{"
                + "\"status\":\"0\",\"huawei\":\"1.1\"}}}");
        AdConfig.setAppKey("5180001");
        // Setting the splash code before launch keeps the missing-code rule from being what closes
        // ads.
        AdConfig.setNativeCodeId("887000104");
        launchUntilMain();
        assertTrue(AdConfig.adClosed);
        assertEquals(0, AdConfig.adMode);
    }

    @Test
    public void failedRequestsAndMissingCodesTurnAdsOff() throws Exception {
        server = TestSupport.backendWithConfig(config(0, 2, "\"status\":\"1\""));
        launchUntilMain();
        // closeAd 0 would show ads, but with no splash code id they are forced off
        assertTrue(AdConfig.adClosed);

        TestSupport.resetAds();
        int port;
        // Binding port 0 and closing the socket at once yields a port that nothing listens on.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // nothing listens there and nothing is cached for it: three attempts, then on with ads off
        System.setProperty("backend.url", "http://127.0.0.1:" + port + "/");
        assertNotNull(launchUntilMain());
        assertEquals(3, (int) ReflectionHelpers.getField(launcher, "retryCount"));
        assertTrue(AdConfig.adClosed);
    }

    @Test
    public void cachedAnswerKeepsAdsOnWhenTheBackendIsDown() throws Exception {
        // A good answer on the first launch is stored by the launcher for later launches.
        server = TestSupport.backendWithConfig(config(0, 2, CODES));
        launchUntilMain();
        assertFalse(AdConfig.adClosed);

        TestSupport.resetAds();
        server.stop(0);
        // Nulled so tearDown doesn't stop it again; backend.url still points at the dead port.
        server = null;
        launchUntilMain();
        assertFalse(AdConfig.adClosed);
        // resetAds cleared the code, so its value here can only come from the stored answer.
        assertEquals("887000104", AdConfig.getCodeId());
    }
}
