/*
 * Sets BleDevicesFragment's bleDeviceRlv from the view with id rlv_ble_devices, failing if that
 * view is missing, and clears the field on unbind.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;

public class BleDevicesFragment_ViewBinding implements Unbinder{

    private BleDevicesFragment target;

    public BleDevicesFragment_ViewBinding(BleDevicesFragment target, View source) {
        this.target = target;

        target.bleDeviceRlv = Utils.findRequiredViewAsType(source, R.id.rlv_ble_devices, "field 'bleDeviceRlv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BleDevicesFragment target = this.target;
        // target is nulled on the first unbind, so calling unbind a second time throws instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bleDeviceRlv = null;

    }
}
