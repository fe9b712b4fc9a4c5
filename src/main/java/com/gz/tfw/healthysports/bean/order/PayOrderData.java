/*
 * Holds one row of the order list answer with its status codes, totals and items. The three status
 * ints are separate codes, so payment, shipping and completion are each read from their own field.
 * createTime is in seconds and must be multiplied by 1000 to become a Java millisecond time. For
 * example, 60 becomes new Date(60000L).
 */
package com.gz.tfw.healthysports.bean.order;

import java.util.List;

/**
 * One order: pay status 1 paid / 0 unpaid, order status 1 done, shipping status 2 shipped,
 * createTime in seconds.
 */
public class PayOrderData {
    private int orderId;
    private String transactionId;
    private int payStatus;
    private int orderStatus;
    private int shippingStatus;
    private String shippingCoding;
    /**
     * totalAmount is a string while totalNum is an int, so the amount needs parsing before any
     * arithmetic.
     */
    private String totalAmount;
    private int totalNum;
    /**
     * Stored as a long, so createTime * 1000 is computed in long and does not overflow for current
     * second values.
     */
    private long createTime;
    /**
     * This is null until the answer or a setter fills it, so check it before iterating.
     */
    private List<OrderGoods> goods;

    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public int getPayStatus() { return payStatus; }
    public void setPayStatus(int payStatus) { this.payStatus = payStatus; }
    public int getOrderStatus() { return orderStatus; }
    public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
    public int getShippingStatus() { return shippingStatus; }
    public void setShippingStatus(int shippingStatus) { this.shippingStatus = shippingStatus; }
    public String getShippingCoding() { return shippingCoding; }
    public void setShippingCoding(String shippingCoding) { this.shippingCoding = shippingCoding; }
    public String getTotalAmount() { return totalAmount; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public int getTotalNum() { return totalNum; }
    public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public List<OrderGoods> getGoods() { return goods; }
    public void setGoods(List<OrderGoods> goods) { this.goods = goods; }
}
