package com.gz.tfw.healthysports.bean;

/**
 * One sleep stage of sso/health_list: sleepName is the stage, data its minutes.
 */
public class SleepData {
    private String sleepName;
    private String data;

    public String getSleepName() { return sleepName; }
    public void setSleepName(String sleepName) { this.sleepName = sleepName; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
