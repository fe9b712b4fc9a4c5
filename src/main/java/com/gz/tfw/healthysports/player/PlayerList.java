/*
 * Holds one track as parsed from the answer, plus fields that the list screens set while playing.
 * Because it is Serializable, a track can be handed to another screen as an extra together with
 * its current play state.
 */
package com.gz.tfw.healthysports.player;

import java.io.Serializable;

/**
 * One track: id, names, cover, audio url and length in minutes; the rest is play state kept by
 * the lists (selected, adapter position, durations in ms).
 */
public class PlayerList implements Serializable {
    private int id;
    private String name;
    private String title;
    private String icon_url;
    private String url;
    /**
     * time is in minutes, while allDuration and currentDuration are in ms. For example, time 10
     * corresponds to an allDuration of 600000.
     */
    private int time;
    private boolean select;
    /**
     * playId differs from id: id identifies the track, while playId holds a list position that can
     * change when the list changes.
     */
    private int playId;
    private int allDuration;
    /**
     * currentDuration / allDuration gives the playback progress. allDuration stays 0 until it is
     * set, so guard against dividing by it.
     */
    private int currentDuration;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon_url() { return icon_url; }
    public void setIcon_url(String icon_url) { this.icon_url = icon_url; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public int getPlayId() { return playId; }
    public void setPlayId(int playId) { this.playId = playId; }
    public int getAllDuration() { return allDuration; }
    public void setAllDuration(int allDuration) { this.allDuration = allDuration; }
    public int getCurrentDuration() { return currentDuration; }
    public void setCurrentDuration(int currentDuration) { this.currentDuration = currentDuration; }
}
