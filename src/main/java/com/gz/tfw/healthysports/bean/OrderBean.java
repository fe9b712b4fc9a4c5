package com.gz.tfw.healthysports.bean;

/**
 * Answer of sso/order_submit: data is the new order.
 */
public class OrderBean {
    private OrderData data;

    public OrderData getData() { return data; }
    public void setData(OrderData data) { this.data = data; }
}
