package com.gz.tfw.healthysports.player;

import java.util.List;

/**
 * Answer of sleep/audioList: the music categories.
 */
public class PlayerBean {
    private List<PlayerData> data;

    public List<PlayerData> getData() { return data; }
    public void setData(List<PlayerData> data) { this.data = data; }
}
