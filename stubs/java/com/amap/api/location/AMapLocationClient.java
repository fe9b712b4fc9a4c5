// Stand-in for the AMap location SDK: takes fixes from the platform GPS provider.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests GPS fixes from LocationManager at the option's interval (one fix when the option is
 * once-only) on the main looper, and hands each on as an AMapLocation with error code 0. Without
 * the location permission the listeners get one AMapLocation with error code 1.
 */
public class AMapLocationClient {
    private final LocationManager manager;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopLocation();
            }
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts (or restarts with the current option) the GPS requests. */
    public void startLocation() {
        stopLocation();
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gps,
                    Looper.getMainLooper());
            started = true;
        } catch (SecurityException e) {
            deliver(new AMapLocation(AMapLocation.PERMISSION_ERROR, e.getMessage()));
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            manager.removeUpdates(gps);
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener l : new ArrayList<>(listeners)) {
            l.onLocationChanged(location);
        }
    }
}
