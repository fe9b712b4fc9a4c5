package com.gz.tfw.healthysports.bean;

/**
 * A submitted, still unpaid order.
 */
public class OrderData {
    private int orderId;

    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
}
