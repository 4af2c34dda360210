package com.ss.android.socialbase.downloader.network;

/**
 * Bandwidth bands of NetworkQualityMonitor, from no reading to the fastest.
 */
public enum NetworkQuality {
    UNKNOWN, POOR, MODERATE, GOOD, EXCELLENT
}
