/*
 * Runs WeChat sign-in in three steps that share this singleton. loginToWeiXin sends a SendAuth
 * request for the snsapi_userinfo scope. onAuthCode trades the returned code at the oauth2
 * endpoint for an access token and openid, and getUserInfo fetches the user with them and passes
 * it to the listener. A failed request only shows a toast and the listener hears nothing. The
 * listener must be set before the user arrives, because a null listener drops the result.
 */
package pay.dora.gz.com.pay.share_login;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.util.HashMap;
import java.util.Map;

import pay.dora.gz.com.pay.WxConfig;
import pay.dora.gz.com.pay.data.WxLoginUserBean;

/**
 * WeChat sign-in: sends the auth request; the code comes back through the app's
 * wxapi.WXEntryActivity, is exchanged for an access token and then for the user, who goes to the
 * listener last set.
 */
public class WXShareOrLogin {
    private static final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final String USER_URL = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * One per process; getInstance is synchronized so concurrent first calls build a single
     * IWXAPI.
     */
    private static WXShareOrLogin instance;
    private final Context context;
    private final IWXAPI api;
    private IWechatUser listener;

    private WXShareOrLogin(Context context) {
        // The application context is kept so the singleton holds no activity; the toasts use it
        // too.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, WxConfig.APP_ID);
        api.registerApp(WxConfig.APP_ID);
    }

    public static synchronized WXShareOrLogin getInstance(Context context) {
        if (instance == null) {
            instance = new WXShareOrLogin(context);
        }
        return instance;
    }

    public void setOnWechatUserListener(IWechatUser listener) {
        this.listener = listener;
    }

    public void loginToWeiXin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat sends the state back unchanged with its response.
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * The code of a successful SendAuth.Resp, from WXEntryActivity.
     */
    public void onAuthCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", WxConfig.APP_ID);
        params.put("secret", WxConfig.APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        XHttp.obtain().get(TOKEN_URL, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                // A token error can come back as a successful HTTP answer whose JSON has no
                // access_token, so it gets the same toast as a network failure.
                if (json == null || json.getString("access_token") == null) {
                    onFailed(result);
                    return;
                }
                getUserInfo(json.getString("access_token"), json.getString("openid"));
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(context, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getUserInfo(String accessToken, String openid) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        XHttp.obtain().get(USER_URL, params, new HttpCallBack<WxLoginUserBean>() {
            @Override
            public void onSuccess(WxLoginUserBean user) {
                // A user without openid, such as an error body parsed into the bean, is treated as
                // a failure.
                if (user == null || user.getOpenid() == null) {
                    onFailed("no user");
                } else if (listener != null) {
                    listener.wechatUserInfo(user);
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(context, "获取微信用户信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
