/*
 * Reads the device from the intent, fills the detail views and wires the buy button. The same
 * object is both displayed and forwarded, so the order screen gets exactly what was shown.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.BleDeviceData;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;

/**
 * Shows one device from the "params" extra: image, name, price and remark. Buying hands the same
 * item on to SumbitOrderActivity under "params".
 */
public class DevicesDetailsActivity extends BaseTitleActivity {

    private BleDeviceData mBleDeviceData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("商品详情");
        // The extra must hold a BleDeviceData. When it is absent the result is null and the next
        // check closes the screen.
        mBleDeviceData = (BleDeviceData) getIntent().getSerializableExtra("params");
        if (mBleDeviceData == null) {
            showTips("参数有误");
            finish();
            // The return keeps the view filling below from running on a null item after finish.
            return;
        }
        Glide.with(this).load(mBleDeviceData.getOriginalImg()).placeholder(R.mipmap.icon_device)
                .into((ImageView) findViewById(R.id.iv_device_img));
        ((TextView) findViewById(R.id.tv_device_name)).setText(mBleDeviceData.getGoodsName());
        ((TextView) findViewById(R.id.tv_device_price)).setText("¥" + mBleDeviceData.getShopPrice());
        ((TextView) findViewById(R.id.tv_device_remark)).setText(mBleDeviceData.getGoodsRemark());
        findViewById(R.id.btn_device_buy).setOnClickListener(v -> {
            Intent intent = new Intent(this, SumbitOrderActivity.class);
            intent.putExtra("params", mBleDeviceData);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
        });
    }
}
