package com.ss.android.socialbase.downloader.network;

/**
 * Moving average of the bandwidth samples: each new sample weighs {@code weight}, the history the
 * rest. The average is -1 until the first sample.
 */
public class SpeedFilter {
    private final double weight;
    private double average = -1;
    private int count;

    public SpeedFilter(double weight) {
        this.weight = weight;
    }

    public void addMeasurement(double measurement) {
        average = count == 0 ? measurement : (1 - weight) * average + weight * measurement;
        count++;
    }

    public double getAverage() {
        return average;
    }
}
