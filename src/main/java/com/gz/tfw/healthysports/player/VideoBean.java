/*
 * Carries a video's address, title and cover image as strings. Because it is Serializable, the
 * whole object can be passed to another screen as an Intent extra.
 */
package com.gz.tfw.healthysports.player;

import java.io.Serializable;

/**
 * A video to play: url, name and cover image url.
 */
public class VideoBean implements Serializable {
    private String videoUrl;
    private String videoName;
    private String imgUrl;

    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
