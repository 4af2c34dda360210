package english.study.yingyu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import english.study.yingyu.ad.AdActivity;
import english.study.yingyu.ad.AdConfig;
import english.study.yingyu.ad.AdManager;
import english.study.yingyu.ad.AdSdkManager;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Test helpers: the backend stand-in on a free port, the app's process-wide ad state put back as
 * a fresh process has it, waiting on the main looper for async answers, and finding a view by its text.
 */
public final class TestSupport {
    private static HttpServer server;

    /** Starts the backend with the shipped data (once) and points the app at it. */
    public static void backend() throws Exception {
        if (server == null) {
            server = backend.BackendServer.start(0, new File("stubs/backend"));
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts a backend whose config.json holds {@code json}; returns it so the test stops it. */
    public static HttpServer backendWithConfig(String json) throws Exception {
        File dir = Files.createTempDirectory("backend").toFile();
        Files.write(new File(dir, "config.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        HttpServer custom = backend.BackendServer.start(0, dir);
        System.setProperty("backend.url", "http://127.0.0.1:" + custom.getAddress().getPort() + "/");
        return custom;
    }

    /** Ad state as a new process has it: nothing fetched, SDK not started, ads on. */
    public static void resetAds() {
        AdConfig.adClosed = false;
        AdConfig.adEnabled = true;
        AdConfig.adMode = 0;
        AdConfig.setAppKey("1");
        AdConfig.setBannerCodeId("");
        AdConfig.setExpressCodeId("");
        AdConfig.setNativeCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdActivity.oneTimeUnlockEnabled = true;
        AdActivity.adIntervalMs = 120000L;
        AdActivity.lastAdShownTime = 0L;
        AdActivity.currentPageName = null;
        ReflectionHelpers.setStaticField(AdSdkManager.class, "initialized", false);
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(TTAdSdk.class, "initSuccess", false);
        // a fresh bus, so that pages other tests left registered don't take the ad events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Ads on with codes for every slot and the SDK started, as after a good launch. */
    public static void adsOn(int mode) {
        resetAds();
        AdConfig.adMode = mode;
        AdConfig.setAppKey("5180001");
        AdConfig.setBannerCodeId("950000101");
        AdConfig.setExpressCodeId("950000103");
        AdConfig.setNativeCodeId("887000104");
        AdConfig.setFullScreenCodeId("950000105");
        AdSdkManager.initAdSdk(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, 100 ms of clock at a time, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** The view in {@code root} showing exactly {@code text}, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
