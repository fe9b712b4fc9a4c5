/*
 * Fetches the first page of goods_list and lists the goods with BuyDeviceAdapter. initData sets
 * the layout manager and calls obtainData, whose reply goes to showDevice. showDevice builds an
 * adapter only when the nested list is present and non-empty. The adapter's callbacks either open
 * XBleDeviceDialog to connect and mark the item as matched, or open DevicesDetailsActivity with
 * the item.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.heaton.blelibrary.ble.BleDevice;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.BleDeviceRoot;
import com.gz.tfw.healthysports.ui.activity.DevicesDetailsActivity;
import com.gz.tfw.healthysports.ui.adapter.BuyDeviceAdapter;
import com.gz.tfw.healthysports.ui.view.XBleDeviceDialog;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class BleDevicesFragment extends BaseFragment{

    @BindView(R.id.rlv_ble_devices)
    RecyclerView bleDeviceRlv;
    BuyDeviceAdapter adapter;

    private void obtainData(){

        XLoadingDialog.with(getActivity()).show();
        Map<String,Object> map=new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 30);
        // This request is sent without BaseApplication.TOKEN, unlike the order list.
        XHttp.obtain().get("https://app.example/sso/goods_list", map, new HttpCallBack<BleDeviceRoot>() {
            @Override
            public void onSuccess(BleDeviceRoot bleDeviceRoot) {
                Log.e("BleDevicesActivity", "onSuccess=" + bleDeviceRoot);
                // The screen was left before the answer came: its activity and views are gone.
                if (getActivity() == null) return;
                XLoadingDialog.with(getActivity()).dismiss();
                if (bleDeviceRoot != null) {
                    showDevice(bleDeviceRoot);
                } else {
                    ToastUtils.show(getActivity(), "没有数据");
                }
            }

            @Override
            public void onFailed(String error) {
                Log.e("BleDevicesActivity", "onFailed=" + error);
                if (getActivity() == null) return;
                XLoadingDialog.with(getActivity()).dismiss();
            }
        });
    }

    /**
     * The three toasts, numbered 1 to 3, tell apart a missing data object, a missing list and an
     * empty list. Every successful call builds a new adapter and listeners, replacing the earlier
     * ones.
     */
    private void showDevice(BleDeviceRoot bleDeviceRoot){

        if (bleDeviceRoot.getData() == null){
            ToastUtils.show(getActivity(), "没有数据1");
        }else {

            if (bleDeviceRoot.getData().getData() == null){
                ToastUtils.show(getActivity(), "没有数据2");
            }else {

                if (bleDeviceRoot.getData().getData().size() == 0){
                    ToastUtils.show(getActivity(), "没有数据3");
                }else {

                    adapter = new BuyDeviceAdapter(getActivity(), bleDeviceRlv, bleDeviceRoot.getData().getData());
                    bleDeviceRlv.setAdapter(adapter);
                    adapter.setBindDevice(new BuyDeviceAdapter.IDeviceListener() {
                        @Override
                        public void bindDevice(int pos) {

                            // pos is the row clicked. The connect result is written into that item
                            // as matched or not, and then the whole list is redrawn.
                            XBleDeviceDialog.with(getActivity()).show();
                            XBleDeviceDialog.with(getActivity()).connectState(new XBleDeviceDialog.IBleConnectState() {
                                @Override
                                public void blecallback(boolean b) {

                                    adapter.getItem(pos).setMatch(b);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void deviceBack(BleDevice bleDevice) {

                                }
                            });
                        }

                        @Override
                        public void deviceDetail(int position) {

                            Intent intent = new Intent(getActivity(), DevicesDetailsActivity.class);
                            // putExtra takes the item as a Parcelable or Serializable value under
                            // "params". The activity is opened with the same slide animation as
                            // gotoActivity.
                            intent.putExtra("params", adapter.getItem(position));
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_devices;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // The layout manager is set before obtainData, so the adapter set later already has one.
        bleDeviceRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        obtainData();
    }
}
