/*
 * Stores one finished run as a LitePal row through DataSupport, with each field becoming a column.
 * The values distance, calorie, speed and distribution are strings, so they must be formatted
 * before saving and parsed before use. duration and the two times stay numeric. create_time has a
 * setter but no getter, so it is written through this class but never read back through it.
 */
package com.gz.tfw.healthysports.bean;

import org.litepal.crud.DataSupport;

/**
 * A finished run, kept in LitePal: distance in km, duration in s, times in ms, points as
 * "lat,lng" and the path as "lat,lng;lat,lng;...".
 */
public class SportMotionRecord extends DataSupport {
    private String distance;
    /**
     * duration is in seconds, but start_time and end_time are in milliseconds. For example, a run
     * whose end_time is 1,800,000 after its start_time has a duration of 1800.
     */
    private int duration;
    private long start_time;
    private long end_time;
    /**
     * strat_point and end_point each hold one "lat,lng" pair, while path_line joins such pairs
     * with semicolons. Splitting on ';' and then on ',' recovers the coordinates.
     */
    private String strat_point;
    private String end_point;
    private String path_line;
    private String calorie;
    private String speed;
    /**
     * The pace is stored here as text, while PathRecord keeps it as a double during the run, so it
     * is converted when a record is built.
     */
    private String distribution;
    private String create_time;

    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public String getStrat_point() { return strat_point; }
    public void setStrat_point(String strat_point) { this.strat_point = strat_point; }
    public String getEnd_point() { return end_point; }
    public void setEnd_point(String end_point) { this.end_point = end_point; }
    public String getPath_line() { return path_line; }
    public void setPath_line(String path_line) { this.path_line = path_line; }
    public String getCalorie() { return calorie; }
    public void setCalorie(String calorie) { this.calorie = calorie; }
    public String getSpeed() { return speed; }
    public void setSpeed(String speed) { this.speed = speed; }
    public String getDistribution() { return distribution; }
    public void setDistribution(String distribution) { this.distribution = distribution; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
