// Stand-in for the AMap map SDK: the points and look of a line to add to the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Points, colour and width (px) of a polyline.
 */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private float width = 10;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /** Not drawn by the stand-in: the line has one colour. */
    public PolylineOptions useGradient(boolean gradient) {
        return this;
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
