package com.gz.tfw.healthysports.bean;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw track of a run in progress, its start time and its pace (min/km).
 */
public class PathRecord {
    private final List<LatLng> pathline = new ArrayList<>();
    private long startTime;
    private double distribution;

    public void addpoint(LatLng point) { pathline.add(point); }
    public List<LatLng> getPathline() { return pathline; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public double getDistribution() { return distribution; }
    public void setDistribution(double distribution) { this.distribution = distribution; }
}
