// Stand-in for the AMap location SDK: receiver of fixes.
package com.amap.api.location;

/**
 * Told each fix (or failure, by its error code) of an AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
