// Stand-in for the AMap map SDK: the box around some points.
package com.amap.api.maps.model;

/**
 * South-west and north-east corners of the included points (both null when none were included).
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Widens the box with each included point. */
    public static class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng p) {
            boolean first = Double.isNaN(south);
            south = first ? p.latitude : Math.min(south, p.latitude);
            north = first ? p.latitude : Math.max(north, p.latitude);
            west = first ? p.longitude : Math.min(west, p.longitude);
            east = first ? p.longitude : Math.max(east, p.longitude);
            return this;
        }

        public LatLngBounds build() {
            return Double.isNaN(south) ? new LatLngBounds(null, null)
                    : new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
