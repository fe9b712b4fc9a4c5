package com.gz.tfw.healthysports.bean;

/**
 * One sleep device model: title and a drawable id or an image url.
 */
public class DevicesBean {
    private String title;
    private int img;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getImg() { return img; }
    public void setImg(int img) { this.img = img; }
    public String getUrl() { return url; }
}
