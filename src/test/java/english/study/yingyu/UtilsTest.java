package english.study.yingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ClipboardManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import english.study.yingyu.entity.AdConfigModel;
import english.study.yingyu.util.FileUtils;
import english.study.yingyu.util.MediaLoader;

import l.f.i.p;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void formatsSizesAndDurations() {
        assertEquals("0B", FileUtils.formatFileSize(0));
        assertEquals("1023.00B", FileUtils.formatFileSize(1023));
        assertEquals("1.00KB", FileUtils.formatFileSize(1024));
        assertEquals("1.00MB", FileUtils.formatFileSize(1048576));
        assertEquals("1.50GB", FileUtils.formatFileSize(1610612736L));
        assertEquals("62:05", MediaLoader.formatDuration(3725999));
    }

    @Test
    public void copyToClipboardPutsTheTextThere() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.copyToClipboard("hello");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static AdConfigModel query(String key, long time) {
        return p.o("api/queryConfigByKey").e("key", key).e("time", time).b(AdConfigModel.class).blockingFirst();
    }

    @Test
    public void requestsFallBackToTheCacheWhenTheBackendIsDown() throws Exception {
        HttpServer server = TestSupport.backendWithConfig("{\"k\":{\"code\":200,\"closeAd\":0,\"vacation\":2,\"obj\":{\"appName\":\"a1\"}}}");
        try {
            assertEquals("a1", query("k", 1).getObj().get("appName"));
        } finally {
            server.stop(0);
        }
        // "time" is not part of the cache key; "key" is.
        assertEquals("a1", query("k", 2).getObj().get("appName"));
        try {
            query("other", 1);
            fail();
        } catch (RuntimeException expected) {
        } finally {
            TestSupport.backend();
        }
    }
}
