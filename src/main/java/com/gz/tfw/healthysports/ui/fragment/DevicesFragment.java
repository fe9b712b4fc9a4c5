/*
 * Fills a vertical list with the two device models, each with the same placeholder image, and
 * opens BleDevicesActivity on any tap. The RecyclerView is found in bindView and used only in
 * initView, so bindView has to run first. initData does nothing here.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.DevicesBean;
import com.gz.tfw.healthysports.config.HealthConfig;
import com.gz.tfw.healthysports.ui.activity.BleDevicesActivity;
import com.gz.tfw.healthysports.ui.adapter.ISleepDevicesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices page: the two sleep device models; a tap opens the device list.
 */
public class DevicesFragment extends BaseFragment {

    private RecyclerView devicesRlv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devices;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        devicesRlv = view.findViewById(R.id.rlv_devices);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        List<DevicesBean> list = new ArrayList<>();
        // The titles come from HealthConfig constants, and the order of this array is the order of
        // the rows.
        for (String title : new String[]{HealthConfig.DEVICES_V100S, HealthConfig.DEVICES_GT1}) {
            DevicesBean bean = new DevicesBean();
            bean.setTitle(title);
            bean.setImg(R.mipmap.icon_device);
            list.add(bean);
        }
        devicesRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        ISleepDevicesAdapter adapter = new ISleepDevicesAdapter(getActivity(), devicesRlv, list);
        devicesRlv.setAdapter(adapter);
        // The tapped position is ignored, so both rows open the same screen.
        adapter.setOnItemClickListener((v, position) -> gotoActivity(getActivity(), BleDevicesActivity.class));
    }
}
