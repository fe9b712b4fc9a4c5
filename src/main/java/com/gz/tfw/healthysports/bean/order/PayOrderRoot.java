/*
 * Mirrors the two-level answer: data wraps an inner data list of PayOrderData. Callers read
 * getData().getData(), and either level may be null.
 */
package com.gz.tfw.healthysports.bean.order;

import java.util.List;

/**
 * Answer of sso/order_list: data wraps the page of orders.
 */
public class PayOrderRoot {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<PayOrderData> data;

        public List<PayOrderData> getData() { return data; }
        public void setData(List<PayOrderData> data) { this.data = data; }
    }
}
