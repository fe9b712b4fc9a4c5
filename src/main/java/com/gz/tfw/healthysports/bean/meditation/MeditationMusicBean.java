/*
 * Wraps the list of meditation categories in data. Each entry may nest its courses in its child
 * list.
 */
package com.gz.tfw.healthysports.bean.meditation;

import java.util.List;

/**
 * Answer of meditation/audio_cate_list: the meditation categories.
 */
public class MeditationMusicBean {
    private List<MeditationMusicData> data;

    public List<MeditationMusicData> getData() { return data; }
    public void setData(List<MeditationMusicData> data) { this.data = data; }
}
