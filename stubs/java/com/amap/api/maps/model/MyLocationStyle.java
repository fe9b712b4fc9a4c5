// Stand-in for the AMap map SDK: look of the my-location dot (the stand-in draws a plain dot).
package com.amap.api.maps.model;

/**
 * Settings of the my-location layer; the stand-in map keeps none of them.
 */
public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 1;

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
