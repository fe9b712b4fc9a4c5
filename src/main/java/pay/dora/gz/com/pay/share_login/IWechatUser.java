package pay.dora.gz.com.pay.share_login;

import pay.dora.gz.com.pay.data.WxLoginUserBean;

/**
 * Receives the WeChat user after a successful sign-in.
 */
public interface IWechatUser {
    void wechatUserInfo(WxLoginUserBean bean);
}
