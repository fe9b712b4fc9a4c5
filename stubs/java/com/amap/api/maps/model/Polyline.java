// Stand-in for the AMap map SDK: a line shown on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A polyline as it was added: a copy of the options' points, colour and width.
 */
public class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
