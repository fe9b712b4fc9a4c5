/*
 * Holds one ordered item's image and name as strings inside an order's goods list. It carries no
 * price or quantity of its own.
 */
package com.gz.tfw.healthysports.bean.order;

/**
 * One item of an order.
 */
public class OrderGoods {
    private String goodsImg;
    private String goodsName;

    public String getGoodsImg() { return goodsImg; }
    public void setGoodsImg(String goodsImg) { this.goodsImg = goodsImg; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
}
