/*
 * Maps the WeChat prepay answer as an outer data object holding the signed fields needed to start
 * a payment. All fields are strings. Because sign covers the other values, they are only useful
 * exactly as received.
 */
package com.gz.tfw.healthysports.bean;

/**
 * Answer of sso/initiate_pay for WeChat Pay: the signed fields of the prepay order.
 */
public class WechatPayBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * A static nested class, so it can be created without a WechatPayBean instance.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String noncestr;
        private String prepayid;
        private String sign;
        /**
         * timestamp stays a string, which is the form the WeChat pay request takes.
         */
        private String timestamp;
        private String packages;

        public String getAppid() { return appid; }
        public void setAppid(String appid) { this.appid = appid; }
        public String getPartnerid() { return partnerid; }
        public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
        public String getNoncestr() { return noncestr; }
        public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
        public String getPrepayid() { return prepayid; }
        public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getPackages() { return packages; }
        public void setPackages(String packages) { this.packages = packages; }
    }
}
