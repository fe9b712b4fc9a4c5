// Stand-in for the AMap map SDK: the app's supplier of locations for the my-location layer.
package com.amap.api.maps;

import android.location.Location;

/**
 * Activated by AMap.setMyLocationEnabled(true) with a listener that shows each fix on the map;
 * deactivated when the layer is switched off or the map is destroyed.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
