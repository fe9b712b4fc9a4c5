// Stand-in for the AMap map SDK: the box around some points.
package com.amap.api.maps.model;

/**
 * The box a camera move fits; the stand-in map always fits all it draws, so the box keeps nothing.
 */
public class LatLngBounds {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder include(LatLng p) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
