/*
 * Holds one shop device as parsed from the goods list: name, remark, image, two prices and a bind
 * flag, all reached through getters and setters.
 */
package com.gz.tfw.healthysports.bean;

import java.io.Serializable;

/**
 * One device of the shop; match tells whether it is bound over BLE.
 */
public class BleDeviceData implements Serializable {
    private int id;
    private String goodsName;
    private String goodsRemark;
    private String originalImg;
    /**
     * Both prices are kept as text exactly as the answer gives them, so any arithmetic or
     * comparison needs parsing first.
     */
    private String shopPrice;
    private String marketPrice;
    /**
     * This defaults to false on a new object, so a device counts as unbound unless the answer or a
     * caller sets the flag.
     */
    private boolean match;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsRemark() { return goodsRemark; }
    public void setGoodsRemark(String goodsRemark) { this.goodsRemark = goodsRemark; }
    public String getOriginalImg() { return originalImg; }
    public void setOriginalImg(String originalImg) { this.originalImg = originalImg; }
    public String getShopPrice() { return shopPrice; }
    public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
    public String getMarketPrice() { return marketPrice; }
    public void setMarketPrice(String marketPrice) { this.marketPrice = marketPrice; }
    public boolean isMatch() { return match; }
    public void setMatch(boolean match) { this.match = match; }
}
