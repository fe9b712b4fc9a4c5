package com.gz.tfw.healthysports.bean;

/**
 * One banner page: a mipmap image id.
 */
public class BannerBean {
    private int bannerImg;

    public int getBannerImg() { return bannerImg; }
    public void setBannerImg(int bannerImg) { this.bannerImg = bannerImg; }
}
