package com.gz.tfw.healthysports.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;

import com.gz.tfw.healthysports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the BLE devices that a scan finds; a tapped one is connected and the outcome goes to
 * IBleConnectState. with() returns one shared instance per context, as XLoadingDialog does.
 */
public class XBleDeviceDialog {

    private static XBleDeviceDialog instance;
    private final Context context;
    private final List<BleDevice> devices = new ArrayList<>();
    private Dialog dialog;
    private IBleConnectState connectState;

    private XBleDeviceDialog(Context context) {
        this.context = context;
    }

    public static XBleDeviceDialog with(Context context) {
        if (instance == null || instance.context != context) {
            instance = new XBleDeviceDialog(context);
        }
        return instance;
    }

    public void show() {
        devices.clear();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ble_devices, null);
        ListView listView = view.findViewById(R.id.lv_ble_devices);
        listView.setEmptyView(view.findViewById(R.id.tv_ble_empty));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> connect(devices.get(position)));
        dialog = new Dialog(context, R.style.matchDialog);
        dialog.setContentView(view);
        // Closing the dialog any way ends the scan.
        dialog.setOnDismissListener(d -> Ble.getInstance().stopScan());
        dialog.show();
        Ble.getInstance().startScan(device -> {
            devices.add(device);
            adapter.add(device.getBleName() + "  " + device.getBleAddress());
        });
    }

    private void connect(BleDevice device) {
        Ble.getInstance().stopScan();
        Ble.getInstance().connect(device, (bleDevice, connected) -> {
            dialog.dismiss();
            if (connectState != null) {
                connectState.blecallback(connected);
                if (connected) {
                    connectState.deviceBack(bleDevice);
                }
            }
        });
    }

    public void connectState(IBleConnectState connectState) {
        this.connectState = connectState;
    }

    public interface IBleConnectState {
        void blecallback(boolean connected);

        void deviceBack(BleDevice device);
    }
}
