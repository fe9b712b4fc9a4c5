/*
 * Receives WeChat's callback intent, hands it to the SDK to be dispatched to onResp, and closes at
 * once. Only an auth response with errCode 0 goes on, and only its code is passed.
 */
package com.gz.tfw.healthysports.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.dora.gz.com.pay.WxConfig;
import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

/**
 * WeChat answers a sign-in here; the code of a granted one goes on to WXShareOrLogin.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WxConfig.APP_ID).handleIntent(getIntent(), this);
        // The screen sets no layout and closes as soon as the intent has been handed over.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-zero errCode, such as a cancelled sign-in, is dropped here and nothing is called
        // back.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            WXShareOrLogin.getInstance(this).onAuthCode(((SendAuth.Resp) resp).code);
        }
    }
}
