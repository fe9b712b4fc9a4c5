package com.gz.tfw.healthysports.utils;

import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

/**
 * Run formatting: durations, points as "lat,lng", paths as "lat,lng;lat,lng;..." and calories.
 */
public class MotionUtils {

    /**
     * Seconds as "HH:mm:ss".
     */
    public static String formatseconds(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String amapLocationToString(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    public static String getLatLngPathLineString(List<LatLng> points) {
        StringBuilder sb = new StringBuilder();
        for (LatLng point : points) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(amapLocationToString(point));
        }
        return sb.toString();
    }

    /**
     * Running calories in kcal: weight (kg) x distance (km) x 1.036.
     */
    public static double calculationCalorie(double weightKg, double km) {
        return weightKg * km * 1.036;
    }
}
