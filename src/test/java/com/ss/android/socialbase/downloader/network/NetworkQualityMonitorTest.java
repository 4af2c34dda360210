package com.ss.android.socialbase.downloader.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkQualityMonitorTest {

    // Feeds samples of the given kbps (bytes over 8 s, so bytes / 1000 = kbps).
    private static void feed(NetworkQualityMonitor monitor, double kbps, int times) {
        for (int i = 0; i < times; i++) {
            monitor.onBytesRead(Math.round(kbps * 1000), 8000);
        }
    }

    // A monitor as a new process has it.
    private static NetworkQualityMonitor fresh() throws Exception {
        Constructor<NetworkQualityMonitor> c = NetworkQualityMonitor.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    @Test
    public void samplesMapToBandsAndNoiseIsIgnored() throws Exception {
        NetworkQualityMonitor monitor = fresh();
        assertEquals(NetworkQuality.UNKNOWN, monitor.getQuality());
        feed(monitor, 2.999, 1);
        monitor.onBytesRead(5000, 0);
        assertEquals(NetworkQuality.UNKNOWN, monitor.getQuality());
        feed(monitor, 3, 1);
        assertEquals(NetworkQuality.POOR, monitor.getQuality());

        // A first sample sets the average: each band from its lowest value.
        double[] lowest = {150, 550, 2000};
        for (int i = 0; i < lowest.length; i++) {
            monitor = fresh();
            feed(monitor, lowest[i], 1);
            assertEquals(NetworkQuality.values()[i + 2], monitor.getQuality());
        }
    }

    @Test
    public void listenersHearANewBandOnlyAfterFiveSamplesInARow() {
        NetworkQualityMonitor monitor = NetworkQualityMonitor.getInstance();
        // Whatever earlier samples left, this settles the average at 100 and the quality at POOR.
        feed(monitor, 100, 400);
        List<NetworkQuality> heard = new ArrayList<>();
        monitor.registerListener(heard::add);

        // A sample of 20 * target - 19 * average moves the average (weight 0.05) to target.
        feed(monitor, 20 * 300 - 19 * 100, 1);
        feed(monitor, 300, 3);
        assertEquals(NetworkQuality.MODERATE, monitor.getQuality());
        // Four MODERATE samples, then a GOOD one breaks the run.
        feed(monitor, 20 * 1000 - 19 * 300, 1);
        assertEquals(NetworkQuality.GOOD, monitor.getQuality());
        feed(monitor, 20 * 3000 - 19 * 1000, 1);
        feed(monitor, 3000, 3);
        assertEquals(NetworkQuality.EXCELLENT, monitor.getQuality());
        assertTrue(heard.isEmpty());
        feed(monitor, 3000, 1);
        assertEquals(Collections.singletonList(NetworkQuality.EXCELLENT), heard);

        // GOOD by band but not 20% under it: no switch however long it lasts.
        feed(monitor, 1800, 100);
        assertEquals(NetworkQuality.GOOD, monitor.getQuality());
        assertEquals(1, heard.size());
    }
}
