// Stand-in for the WeChat SDK: makes the IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
 * The answer travels in the intent's extras: wx_type (ConstantsAPI type), wx_errCode, wx_errStr,
 * and wx_code / wx_state (sign-in) or wx_prepayId / wx_extData (payment).
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Bundle b = new Bundle();
                b.putInt("wx_type", req.getType());
                String activity;
                if (req instanceof SendAuth.Req) {
                    b.putInt("wx_errCode", 0);
                    b.putString("wx_code", UUID.randomUUID().toString().replace("-", ""));
                    b.putString("wx_state", ((SendAuth.Req) req).state);
                    activity = ".wxapi.WXEntryActivity";
                } else if (req instanceof PayReq) {
                    b.putInt("wx_errCode", -2);
                    b.putString("wx_errStr", "支付未完成");
                    b.putString("wx_prepayId", ((PayReq) req).prepayId);
                    b.putString("wx_extData", ((PayReq) req).extData);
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
                if (intent == null || !intent.hasExtra("wx_type")) {
                    return false;
                }
                BaseResp resp;
                if (intent.getIntExtra("wx_type", 0) == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    auth.state = intent.getStringExtra("wx_state");
                    resp = auth;
                } else {
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra("wx_prepayId");
                    pay.extData = intent.getStringExtra("wx_extData");
                    resp = pay;
                }
                resp.errCode = intent.getIntExtra("wx_errCode", 0);
                resp.errStr = intent.getStringExtra("wx_errStr");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
