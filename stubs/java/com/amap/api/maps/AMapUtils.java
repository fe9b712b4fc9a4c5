// Stand-in for the AMap map SDK: geodesic distance.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

/**
 * Distance helpers.
 */
public class AMapUtils {
    /** Distance in metres between two points on the WGS84 ellipsoid. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }
}
