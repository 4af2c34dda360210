/*
 * Rates the network from download timing samples and tells registered listeners when the rating
 * changes. onBytesRead turns each sample into a rate, feeds it to the speed filter, and rates the
 * filtered average through getQuality and toQuality. A new rating replaces currentQuality and
 * triggers notifyListeners only after it holds over repeated samples and isOutsideCurrentBand
 * confirms that the average has clearly left the current band. One shared instance comes from the
 * holder class.
 */
package com.ss.android.socialbase.downloader.network;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkQualityMonitor {
    private static final String TAG = "NetworkQualityMonitor";

    private static class InstanceHolder {
        public static final NetworkQualityMonitor INSTANCE = new NetworkQualityMonitor();
    }

    private final SpeedFilter speedFilter;
    private volatile boolean switching;
    /**
     * Counts samples while a candidate waits. It starts at 0 and is reset to 1 after a mismatch or
     * a switch, so the first switch needs five further samples and later switches need four.
     */
    private int stableCount;
    private final AtomicReference<NetworkQuality> currentQuality;
    private final ArrayList<QualityListener> listeners;

    private NetworkQualityMonitor() {
        speedFilter = new SpeedFilter(0.05);
        switching = false;
        currentQuality = new AtomicReference<>(NetworkQuality.UNKNOWN);
        listeners = new ArrayList<QualityListener>();
    }

    public static NetworkQualityMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void registerListener(QualityListener listener) {
        listeners.add(listener);
    }

    /**
     * Each band includes its lower threshold: 149.9 is POOR, 150.0 is MODERATE, 550.0 is GOOD and
     * 2000.0 is EXCELLENT.
     */
    private NetworkQuality toQuality(double bandwidth) {
        NetworkQuality quality;
        if (bandwidth < 0) {
            quality = NetworkQuality.UNKNOWN;
        } else if (bandwidth < 150.0) {
            quality = NetworkQuality.POOR;
        } else if (bandwidth < 550.0) {
            quality = NetworkQuality.MODERATE;
        } else if (bandwidth < 2000.0) {
            quality = NetworkQuality.GOOD;
        } else {
            quality = NetworkQuality.EXCELLENT;
        }
        return quality;
    }

    // The average must leave the current quality's band by a margin before a switch is allowed.
    private boolean isOutsideCurrentBand() {
        if (speedFilter == null) {
            return false;
        }
        try {
            NetworkQuality quality = currentQuality.get();
            double upperBound = 2000.0;
            double lowerBound = 550.0;
            switch (quality) {
                case POOR:
                    lowerBound = 0.0;
                    upperBound = 150.0;
                    break;
                case MODERATE:
                    upperBound = 550.0;
                    lowerBound = 150.0;
                    break;
                case GOOD:
                    break;
                case EXCELLENT:
                    upperBound = Float.MAX_VALUE;
                    lowerBound = 2000.0;
                    break;
                default:
                    // UNKNOWN has no band, so any confirmed rating may replace it.
                    return true;
            }
            double average = speedFilter.getAverage();
            // Leaving upward needs 25% headroom and leaving downward 20%. For GOOD, 2600 passes
            // (over 2500) and 2400 does not; 430 passes (under 440) and 450 does not.
            if (average > upperBound) {
                if (average > (upperBound * 1.25)) {
                    return true;
                }
            } else if (average < lowerBound * 0.8) {
                return true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * A Throwable from one listener ends the loop, so the listeners after it miss this change.
     */
    private void notifyListeners() {
        try {
            int i = 0;
            int size = listeners.size();
            while (i < size) {
                listeners.get(i).onQualityChanged(currentQuality.get());
                i++;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public synchronized NetworkQuality getQuality() {
        if (speedFilter == null) {
            return NetworkQuality.UNKNOWN;
        }
        try {
            return toQuality(speedFilter.getAverage());
        } catch (Throwable e) {
            e.printStackTrace();
            return NetworkQuality.UNKNOWN;
        }
    }

    private AtomicReference<NetworkQuality> pendingQuality;
    public void onBytesRead(long bytes, long timeInMs) {
        synchronized (this) {
            try {
                // Bytes per millisecond times 8 is kilobits per second, so 100000 bytes in 1000 ms
                // gives 800, which rates GOOD. The division is in double, so a zero time gives
                // infinity or NaN instead of throwing, and the next check drops it.
                double bandwidth = (double) bytes / timeInMs * 8.0d;
                if (timeInMs != 0 && bandwidth >= 3.0d) {
                    try {
                        speedFilter.addMeasurement(bandwidth);
                        NetworkQuality quality = getQuality();
                        // A new quality has to be seen several times in a row before it replaces the current one.
                        if (switching) {
                            stableCount++;
                            if (quality != pendingQuality.get()) {
                                switching = false;
                                stableCount = 1;
                            }
                            // Reaching the count alone is not enough. While the average stays
                            // inside the margins, switching stays true and the count keeps
                            // growing.
                            if (stableCount >= 5 && isOutsideCurrentBand()) {
                                switching = false;
                                stableCount = 1;
                                currentQuality.set(pendingQuality.get());
                                notifyListeners();
                            }
                        } else if (currentQuality.get() != quality) {
                            switching = true;
                            pendingQuality = new AtomicReference<>(quality);
                        }
                    } catch (Throwable unused) {
                    }
                }
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
        }
    }

    public interface QualityListener {
        void onQualityChanged(NetworkQuality networkQuality);
    }
}
