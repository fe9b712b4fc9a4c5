package com.gz.tfw.healthysports.bean.meditation;

import com.gz.tfw.healthysports.player.PlayerList;

import java.util.List;

/**
 * Answer of meditation/audio_list: the tracks of one course.
 */
public class MeditationCourseBean {
    private List<PlayerList> data;

    public List<PlayerList> getData() { return data; }
    public void setData(List<PlayerList> data) { this.data = data; }
}
