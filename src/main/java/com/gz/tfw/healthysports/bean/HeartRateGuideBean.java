package com.gz.tfw.healthysports.bean;

/**
 * One health guide entry: its text and a drawable id.
 */
public class HeartRateGuideBean {
    private String reteContent;
    private int rateImg;

    public String getReteContent() { return reteContent; }
    public void setReteContent(String reteContent) { this.reteContent = reteContent; }
    public int getRateImg() { return rateImg; }
    public void setRateImg(int rateImg) { this.rateImg = rateImg; }
}
