package com.gz.tfw.healthysports.bean;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a GPS track: drops points closer than MIN_GAP metres to the last kept one, then runs a
 * Kalman filter over latitude and longitude. The intensity is the ratio of measurement noise to
 * process noise, so a higher value gives a smoother but more lagging line (0 keeps the points).
 */
public class PathSmoothTool {
    private static final double MIN_GAP = 2.0;
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = Math.max(0, intensity);
    }

    public List<LatLng> pathOptimize(List<LatLng> path) {
        List<LatLng> out = new ArrayList<>();
        if (path == null || path.isEmpty()) {
            return out;
        }
        LatLng last = null;
        double lat = path.get(0).latitude, lng = path.get(0).longitude, p = 1;
        for (LatLng z : path) {
            if (last != null && metres(last, z) < MIN_GAP) {
                continue;
            }
            last = z;
            p += 1;
            double k = p / (p + intensity);
            lat += k * (z.latitude - lat);
            lng += k * (z.longitude - lng);
            p *= 1 - k;
            out.add(new LatLng(lat, lng));
        }
        return out;
    }

    private static double metres(LatLng a, LatLng b) {
        double dy = (b.latitude - a.latitude) * 111320;
        double dx = (b.longitude - a.longitude) * 111320 * Math.cos(Math.toRadians(a.latitude));
        return Math.sqrt(dx * dx + dy * dy);
    }
}
