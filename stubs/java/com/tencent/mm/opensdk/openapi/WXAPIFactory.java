// Stand-in for the WeChat SDK: makes the IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * The IWXAPI answers as the WeChat app would: a sign-in request is granted (errCode 0, a fresh
 * code, the request's state) by starting the app's {@code <package>.wxapi.WXEntryActivity}; a
 * payment is left unpaid (errCode -2) and reported by starting {@code <package>.wxapi.WXPayEntryActivity}.
 * The answer travels in the intent's extras: wx_errCode, wx_errStr and, for a sign-in, wx_code.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Bundle b = new Bundle();
                String activity;
                if (req instanceof SendAuth.Req) {
                    b.putInt("wx_errCode", 0);
                    b.putString("wx_code", UUID.randomUUID().toString().replace("-", ""));
                    activity = ".wxapi.WXEntryActivity";
                } else if (req instanceof PayReq) {
                    b.putInt("wx_errCode", -2);
                    b.putString("wx_errStr", "支付未完成");
                    activity = ".wxapi.WXPayEntryActivity";
                } else {
                    return false;
                }
                String pkg = app.getPackageName();
                app.startActivity(new Intent().setComponent(new ComponentName(pkg, pkg + activity))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(b));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_errCode")) {
                    return false;
                }
                BaseResp resp;
                if (intent.hasExtra("wx_code")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    resp = auth;
                } else {
                    resp = new PayResp();
                }
                resp.errCode = intent.getIntExtra("wx_errCode", -2);
                resp.errStr = intent.getStringExtra("wx_errStr");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
