/*
 * Titles the screen and adds a BleDevicesFragment into the fl_ble_devices container during
 * initData. All list behaviour lives in the fragment.
 */
package com.gz.tfw.healthysports.ui.activity;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.fragment.BleDevicesFragment;

/**
 * Smart devices screen: hosts BleDevicesFragment, the device shop list.
 */
public class BleDevicesActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_devices;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("智能设备");
        // commit schedules the transaction, so the fragment appears after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_ble_devices, new BleDevicesFragment()).commit();
    }
}
