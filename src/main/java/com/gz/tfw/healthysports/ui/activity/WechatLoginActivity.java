/*
 * Signs the user in with WeChat and then with the app server, storing the server token and the
 * user's profile. A tap on the login button, made while BaseApplication.TOKEN is empty, registers
 * a listener on the shared WXShareOrLogin and starts authorisation. The authorised user flows into
 * wechatLogin, and a successful login there saves the token and calls getUserInfo. getUserInfo
 * fetches the profile with that token and replaces the locally stored PersonalInfoBean rows before
 * closing the screen. The token lives both in BaseApplication.TOKEN and under the "USER_TOKEN"
 * preference, which WelcomeActivity reads back at start-up.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.MainActivity;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.LoginBean;
import com.gz.tfw.healthysports.bean.PersonalData;
import com.gz.tfw.healthysports.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.XAppUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

import pay.dora.gz.com.pay.data.WxLoginUserBean;
import pay.dora.gz.com.pay.share_login.IWechatUser;
import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

public class WechatLoginActivity extends BaseTitleActivity {

    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.btn_not_account)
    Button notAccountBtn;

    /**
     * Holds the "params" intent extra; getUserInfo opens MainActivity after login only when it is
     * non-null, and closes this screen either way.
     */
    private String codeTag;

    private static final String TAG = "WechatLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleTv.setText("登录");

        codeTag = getIntent().getStringExtra("params");

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as logged out, so a tap while a token
                // is held only shows a toast.
                if (TextUtils.isEmpty(BaseApplication.TOKEN)) {
                    // The authorised WeChat user arrives through this listener on the shared
                    // WXShareOrLogin instance, set here so that this screen gets it, and the
                    // server login starts from there.
                    WXShareOrLogin.getInstance(WechatLoginActivity.this).setOnWechatUserListener(new IWechatUser() {
                        @Override
                        public void wechatUserInfo(WxLoginUserBean wxLoginUserBean) {
                            ToastUtils.show(WechatLoginActivity.this, "授权成功！");
                            wechatLogin(wxLoginUserBean);
                        }
                    });
                    WXShareOrLogin.getInstance(WechatLoginActivity.this).loginToWeiXin();
                } else {
                    ToastUtils.show(WechatLoginActivity.this, "当前已登录！");
                }
            }
        });
        // Lets the user continue without an account; this handler itself does not call finish.
        notAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不登陆直接跳转
                gotoActivity(MainActivity.class);
            }
        });

    }

    /**
     * Exchanges the WeChat user for a server token by posting type 0, the open id, the union id
     * and the whole user as JSON in "info". A token in the answer is saved and getUserInfo
     * follows; any other outcome ends in onFailed.
     */
    private void wechatLogin(WxLoginUserBean wxLoginUserBean) {
        XLoadingDialog.with(this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setMessageColor(getResources().getColor(R.color.colorPrimary))
                .setMessage("登录中...")
                .show();
        // The origin is set before serialising so the package name is also part of the "info"
        // JSON.
        wxLoginUserBean.setOrigin(XAppUtils.getPackageInfo().packageName);

        String wxString = JSONObject.toJSONString(wxLoginUserBean);
        Log.i(TAG, "wxchat user json=" + wxString);

        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("open_id", wxLoginUserBean.getOpenid());
        params.put("union_id", wxLoginUserBean.getUnionid());
        params.put("info", wxString);

        XHttp.obtain().post("https://app-server.example/sso/unite_login", params, new HttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                // A refused login can answer with no data, so no token.
                if (result == null || result.getData() == null) {
                    onFailed("no token");
                    return;
                }
                ToastUtils.show(WechatLoginActivity.this, "登录成功");
                // This dialog is dismissed before getUserInfo shows its own, so the two loading
                // messages follow one another.
                XLoadingDialog.with(WechatLoginActivity.this).dismiss();
                // Saved under the key WelcomeActivity reads at start-up, so a later launch with
                // the agreement accepted goes straight to MainActivity.
                SharedPreferenceUtil.saveString(WechatLoginActivity.this, "USER_TOKEN", result.getData().getToken());
                BaseApplication.TOKEN = result.getData().getToken();
                getUserInfo();
            }

            @Override
            public void onFailed(String error) {
                // Reached both for a failed request and, from onSuccess, for an answer without
                // data; the screen stays open so the user can tap login again.
                ToastUtils.show(WechatLoginActivity.this, "登录失败");
                XLoadingDialog.with(WechatLoginActivity.this).dismiss();
            }
        });
    }

    /**
     * Fetches the profile with the token set by wechatLogin, and returns at once if no token is
     * set.
     */
    private void getUserInfo() {
        if (BaseApplication.TOKEN == null)
            return;
        XLoadingDialog.with(this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setMessageColor(getResources().getColor(R.color.colorPrimary))
                .setMessage("获取中...")
                .show();
        XHttp.obtain().get("https://app-server.example/sso/unite_user_info", BaseApplication.TOKEN, null, new HttpCallBack<PersonalData>() {
            @Override
            public void onSuccess(PersonalData result) {
                XLoadingDialog.with(WechatLoginActivity.this).dismiss();
                Log.i(TAG, "result=" + result);
                // A null result dismisses the dialog but leaves the screen open.
                if (result != null) {
                    // Clearing the table before saving keeps a single profile row, the one for the
                    // user just logged in.
                    DataSupport.deleteAll(PersonalInfoBean.class);
                    result.getData().save();
                    // With no "params" extra the screen only closes, going back to whatever opened
                    // it.
                    if (codeTag != null) {
                        gotoActivity(MainActivity.class);
                    }
                    finish();
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure the token stays saved even though no profile was stored.
                Log.i(TAG, "result error=" + error);

                XLoadingDialog.with(WechatLoginActivity.this).dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared WXShareOrLogin must not keep this closed screen as its listener.
        WXShareOrLogin.getInstance(this).setOnWechatUserListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_login;
    }
}
