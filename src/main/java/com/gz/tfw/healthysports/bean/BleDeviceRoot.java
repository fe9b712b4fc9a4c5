/*
 * Mirrors a two-level answer: the outer data object holds an inner data list of BleDeviceData.
 * Callers read getData().getData(), and either level may be null.
 */
package com.gz.tfw.healthysports.bean;

import java.util.List;

/**
 * Answer of sso/goods_list: data wraps the page of goods.
 */
public class BleDeviceRoot {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<BleDeviceData> data;

        public List<BleDeviceData> getData() { return data; }
        public void setData(List<BleDeviceData> data) { this.data = data; }
    }
}
