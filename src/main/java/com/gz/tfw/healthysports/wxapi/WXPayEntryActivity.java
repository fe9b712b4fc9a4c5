/*
 * Receives WeChat Pay's callback intent, lets the SDK dispatch it to onResp, and finishes at once.
 * Every response's errCode and errStr go to JPay unchanged, where 0 means success and -2 means
 * cancel.
 */
package com.gz.tfw.healthysports.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.dora.gz.com.pay.JPay;
import pay.dora.gz.com.pay.WxConfig;

/**
 * WeChat Pay answers here; the result code goes on to JPay.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WxConfig.APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        JPay.onWxPayResult(resp.errCode, resp.errStr);
    }
}
