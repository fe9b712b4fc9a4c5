/*
 * Two buttons drive the screen: the first checks the phone field and asks for a code, and the
 * second checks both fields and binds. Both go through request, which shows a loading dialog,
 * posts with the app token and reports the outcome as a toast. Only the bind call passes the phone
 * on, so only it updates the local profile and closes the screen. After sending a code, the user
 * stays on the screen to type it in.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.config.HttpConfig;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Binds a phone number: send_sms sends a code to it, unite_bind_phone binds it with that code. The
 * bound number is written into the stored profile, which PersonalInfosActivity re-reads in
 * onRestart.
 */
public class BindPhoneActivity extends BaseTitleActivity {

    private static final String TAG = "BindPhoneActivity";
    private EditText phoneEt;
    private EditText codeEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        phoneEt = findViewById(R.id.et_phone);
        codeEt = findViewById(R.id.et_code);
    }

    @Override
    public void initData() {
        titleTv.setText("绑定手机");
        findViewById(R.id.btn_send_code).setOnClickListener(v -> {
            String phone = phoneEt.getText().toString().trim();
            // An empty or all-blank field stops here with a tip and sends nothing, because trim
            // has already removed the spaces.
            if (TextUtils.isEmpty(phone)) {
                showTips("请输入手机号码");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            // boundPhone is null here, so a success only shows the tip and the screen stays open.
            request(HttpConfig.DERON_SEND_SMS, params, "验证码已发送", null);
        });
        findViewById(R.id.btn_bind_phone).setOnClickListener(v -> {
            String phone = phoneEt.getText().toString().trim();
            String code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                showTips("请输入手机号码和验证码");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            // Passing the phone marks this as the bind call: on success the number is stored and
            // the screen finishes.
            request(HttpConfig.DERON_BIND_PHONE, params, "绑定成功", phone);
        });
    }

    /**
     * Posts with the token and tips the outcome. A non-null boundPhone is stored in the profile on
     * success, and the screen closes.
     */
    private void request(String url, Map<String, Object> params, String successTip, String boundPhone) {
        XLoadingDialog.with(this).setMessage("请稍候...").show();
        XHttp.obtain().post(url, BaseApplication.TOKEN, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is dismissed first on both outcomes, then the tip is shown.
                XLoadingDialog.with(BindPhoneActivity.this).dismiss();
                Log.i(TAG, "result=" + result);
                showTips(successTip);
                if (boundPhone != null) {
                    // The profile is the first stored PersonalInfoBean row, and
                    // update(getBaseObjId()) writes the changed phone back to that same row. With
                    // no stored profile nothing is written, yet the screen still finishes.
                    PersonalInfoBean infoBean = DataSupport.findFirst(PersonalInfoBean.class);
                    if (infoBean != null) {
                        infoBean.setPhone(boundPhone);
                        infoBean.update(infoBean.getBaseObjId());
                    }
                    finish();
                }
            }

            @Override
            public void onFailed(String error) {
                Log.i(TAG, "result error=" + error);
                XLoadingDialog.with(BindPhoneActivity.this).dismiss();
                showTips(error);
            }
        });
    }
}
