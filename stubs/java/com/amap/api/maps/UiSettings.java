// Stand-in for the AMap map SDK: map controls (the stand-in map shows none).
package com.amap.api.maps;

/**
 * Switches for the map's built-in controls; the plain stand-in map has no controls to show.
 */
public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
