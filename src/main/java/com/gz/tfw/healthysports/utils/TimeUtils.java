package com.gz.tfw.healthysports.utils;

import java.util.Locale;

/**
 * Play time formatting.
 */
public class TimeUtils {

    /**
     * Milliseconds as "mm:ss", e.g. 83000 -> "01:23".
     */
    public static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
