package com.gz.tfw.healthysports.bean;

/**
 * Answer of sso/initiate_pay for Alipay: data is the signed order string.
 */
public class AlipayBean {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
