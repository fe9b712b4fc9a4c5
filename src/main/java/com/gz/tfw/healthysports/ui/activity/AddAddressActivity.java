/*
 * Collects the six address fields from the form and refuses to send while any of them is blank.
 * Otherwise it posts them with the login token and type 1 to the address update endpoint. A
 * loading dialog covers the request. On success the screen closes; on failure it stays open with
 * the inputs kept, so the user can retry.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.config.HttpConfig;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an address with address_update type 1, then closes so that SelectAddressActivity reloads
 * its list in onRestart.
 */
public class AddAddressActivity extends BaseTitleActivity {

    private static final String TAG = "AddAddressActivity";
    /**
     * The form fields and the keys they are sent under, in the same order. Every field is required;
     * an empty one is refused with its hint as the tip.
     */
    private static final int[] FIELD_IDS = {R.id.et_consignee, R.id.et_mobile, R.id.et_province, R.id.et_city,
            R.id.et_district, R.id.et_address};
    /**
     * This array must keep the same length and order as FIELD_IDS, because saveAddress indexes
     * both with the same i. For example, index 1 pairs et_mobile with the key mobile.
     */
    private static final String[] FIELD_KEYS = {"consignee", "mobile", "province", "city", "district", "address"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("新增地址");
        findViewById(R.id.btn_save_address).setOnClickListener(v -> saveAddress());
    }

    private void saveAddress() {
        Map<String, Object> params = new HashMap<>();
        // type 1 adds, as type 3 deletes in SelectAddressActivity.
        params.put("type", 1);
        // The loop stops at the first blank field, so only that field's hint is shown and nothing
        // is posted. Values are trimmed first, so a field holding only spaces counts as blank.
        for (int i = 0; i < FIELD_IDS.length; i++) {
            EditText editText = findViewById(FIELD_IDS[i]);
            String value = editText.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                // This needs every field to have a hint. getHint() returns null when none is set,
                // and calling toString on null would throw.
                showTips(editText.getHint().toString());
                return;
            }
            params.put(FIELD_KEYS[i], value);
        }
        // The dialog is shown only after validation passes, so a refused form never leaves it
        // open, and both callbacks dismiss it.
        XLoadingDialog.with(this).setMessage("保存中...").show();
        // TOKEN is read at the moment of posting, so it must already have been set by login for
        // the request to carry it.
        XHttp.obtain().post(HttpConfig.DERON_ADDRESS_UPDATE, BaseApplication.TOKEN, params
                , new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        XLoadingDialog.with(AddAddressActivity.this).dismiss();
                        Log.i(TAG, "result=" + result);
                        showTips("保存成功！");
                        // Closing only here keeps the form on screen after every failed attempt.
                        finish();
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.i(TAG, "result error=" + error);
                        XLoadingDialog.with(AddAddressActivity.this).dismiss();
                        // The entered values stay in the fields, so tapping save again resends the
                        // same form.
                        showTips("保存失败！");
                    }
                });
    }
}
