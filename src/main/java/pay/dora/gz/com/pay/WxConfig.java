/*
 * Holds the WeChat Pay app ID and secret as shared static constants.
 */
package pay.dora.gz.com.pay;

public class WxConfig {
    // 微信支付appid
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 微信支付密钥
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
}
