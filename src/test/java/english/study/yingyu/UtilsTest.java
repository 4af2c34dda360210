/*
 * Checks that FileUtils.formatFileSize moves to the next 1024-based unit only at 1024 and prints
 * two decimals except for zero, and that MediaLoader.formatDuration prints minutes and seconds.
 */
package english.study.yingyu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import english.study.yingyu.util.FileUtils;
import english.study.yingyu.util.MediaLoader;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void formatsSizesAndDurations() {
        assertEquals("0B", FileUtils.formatFileSize(0));
        assertEquals("1023.00B", FileUtils.formatFileSize(1023));
        assertEquals("1.00KB", FileUtils.formatFileSize(1024));
        assertEquals("1.00MB", FileUtils.formatFileSize(1048576));
        assertEquals("1.50GB", FileUtils.formatFileSize(1610612736L));
        // 3725999 ms is 3725 whole seconds, which is 62 minutes and 5 seconds, so minutes keep
        // counting past 60 and the leftover milliseconds are dropped.
        assertEquals("62:05", MediaLoader.formatDuration(3725999));
    }
}
