/*
 * Lists the signed-in user's saved addresses, lets the user delete one, and returns a chosen
 * address to the caller. getAddressInfo fetches the list with BaseApplication.TOKEN on first show
 * and again on every onRestart, so an address added in AddAddressActivity appears on return.
 * showAddress builds the adapter once and afterwards only replaces its rows. The adapter's delete
 * callback leads to editAddress, and a row click ends the screen with that address as its result.
 * Without a token, neither request is sent.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.AddressListBean;
import com.gz.tfw.healthysports.bean.AddressListData;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.adapter.AddressListAdapter;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.decoration.DividerDecoration;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressActivity extends BaseTitleActivity {

    private static final String TAG = "SelectAddressActivity";
    @BindView(R.id.rlv_address)
    RecyclerView addressRlv;
    /**
     * Created on the first non-empty result and reused afterwards.
     */
    private AddressListAdapter addressListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("选择地址");
        addressRlv.setLayoutManager(new LinearLayoutManager(this));
        addressRlv.addItemDecoration(new DividerDecoration(getResources()
                .getColor(R.color.divider), 1));
        getAddressInfo();
    }

    @OnClick({R.id.btn_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_address:
                gotoActivity(AddAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the list when coming back from another screen, such as the add-address screen
        // opened by the button.
        getAddressInfo();
    }

    private void getAddressInfo() {
        // Without a token, no request is made and no dialog is shown.
        if (BaseApplication.TOKEN == null)
            return;
        XLoadingDialog.with(this).setCanceled(false).setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(getResources().getColor(R.color.white)).setMessageColor(getResources()
                .getColor(R.color.colorPrimary)).setMessage("获取中...").show();
        // The token goes with the request, and no other parameters are sent.
        XHttp.obtain().get("https://api.example/sso/address_list", BaseApplication.TOKEN, null
                , new HttpCallBack<AddressListBean>() {
                    @Override
                    public void onSuccess(AddressListBean result) {
                        XLoadingDialog.with(SelectAddressActivity.this).dismiss();
                        Log.i(TAG, "result=" + result);
                        // A null body, null data and an empty list all lead to the same prompt,
                        // and the list keeps whatever it showed before.
                        if (result != null && result.getData() != null) {
                            if (result.getData().size() > 0)
                                showAddress(result.getData());
                            else
                                showTips("请新增你的地址信息！");
                        } else {
                            showTips("请新增你的地址信息！");
                        }

                    }

                    @Override
                    public void onFailed(String error) {
                        Log.i(TAG, "result error=" + error);
                        // On failure only the dialog is closed; the current list stays.
                        XLoadingDialog.with(SelectAddressActivity.this).dismiss();
                    }
                });
    }

    private void showAddress(List<AddressListData> addressLists) {
        // The first list creates the adapter and its listeners. Later lists clear and refill it,
        // so the listeners stay attached.
        if (addressListAdapter == null) {
            addressListAdapter = new AddressListAdapter(this, addressRlv, addressLists);
            addressRlv.setAdapter(addressListAdapter);
            addressListAdapter.setOnItemSelectListener(new AddressListAdapter.IAddressListener() {
                @Override
                public void delectAddress(int pos) {
                    editAddress(pos);
                }

                @Override
                public void item(int pos) {
                }
            });
            addressListAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    Intent intent = new Intent();
                    intent.putExtra("param", addressListAdapter.getItem(position));
                    // The caller gets back result code 10 with the address under param, and the
                    // screen closes right after.
                    setResult(10, intent);
                    finish();


                }
            });
        } else {
            addressListAdapter.removeAll();
            addressListAdapter.addAll(addressLists);
        }
    }

    /**
     * 删除指定位置的地址（type 3 表示删除）
     */
    private void editAddress(int pos) {
        if (BaseApplication.TOKEN == null)
            return;
        XLoadingDialog.with(this).setMessage("删除中...").show();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        // The address id is read from the row at pos at the time the request is built.
        params.put("address_id", addressListAdapter.getItem(pos).getId());
        XHttp.obtain().post("https://api.example/sso/address_update", BaseApplication.TOKEN, params
                , new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        XLoadingDialog.with(SelectAddressActivity.this).dismiss();
                        Log.i(TAG, "result=" + result);

                        showTips("删除成功！");
                        // The row is removed only after the server answers with success; a failure
                        // leaves the list unchanged.
                        addressListAdapter.remove(pos);
                        addressListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.i(TAG, "result error=" + error);
                        XLoadingDialog.with(SelectAddressActivity.this).dismiss();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }
}
