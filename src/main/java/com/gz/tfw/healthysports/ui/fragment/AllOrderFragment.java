/*
 * Loads the signed-in user's orders of one payType from order_list, lists them, and starts payment
 * for an order through JPay. onCreate calls obtainData, which needs BaseApplication.TOKEN. It
 * shows a loading dialog and then either fills the list through showAllOrder or switches the
 * XLoadingView to its empty or error state. The retry button calls obtainData again. A pay click
 * from the adapter calls startPay, which posts to initiate_pay and hands the returned WeChat or
 * Alipay parameters to JPay, and payListener shows the outcome as a toast.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.AlipayBean;
import com.gz.tfw.healthysports.bean.WechatPayBean;
import com.gz.tfw.healthysports.bean.order.PayOrderData;
import com.gz.tfw.healthysports.bean.order.PayOrderRoot;
import com.gz.tfw.healthysports.impl.IPayItem;
import com.gz.tfw.healthysports.ui.activity.WechatLoginActivity;
import com.gz.tfw.healthysports.ui.adapter.PayOrderAdapter;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.dora.gz.com.pay.JPay;

public class AllOrderFragment extends BaseFragment{

    private static final String TAG = "AllOrderFragment";
    @BindView(R.id.rlv_pay_order)
    RecyclerView payOrderRlv;
    PayOrderAdapter payOrderAdapter;
    XLoadingView xLoadingView;
    /**
     * Sent as "type" to order_list. It is also kept in the arguments so that a re-created fragment
     * gets it back in onCreate.
     */
    private int payType = 0;
    /**
     * Picks the channel in startPay: true sends pay type 0 and parses the reply as WeChat
     * parameters, false sends 1 and parses it as Alipay.
     */
    private boolean isWechatPay = true;

    /**
     * The system re-creates the fragment through this one; payType comes back from the arguments.
     */
    public AllOrderFragment() {
    }

    /**
     * The value is stored under ARG_PARAM1 as well as in the field, because after re-creation only
     * the arguments survive.
     */
    public AllOrderFragment(int payType) {
        this.payType = payType;
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, payType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payType = getArguments().getInt(ARG_PARAM1);
        }

        // This runs before initData has made xLoadingView. The replies arrive asynchronously and
        // use that view, so they depend on initData having run by then.
        obtainData();
    }

    private void obtainData(){

        // Without a token no request is sent: the user gets a toast and is taken to
        // WechatLoginActivity.
        if (BaseApplication.TOKEN == null){
            ToastUtils.show(getActivity(), "请先登录！");
            gotoActivity(getActivity(), WechatLoginActivity.class);
            return;
        }
        XLoadingDialog.with(getActivity()).show();

        // Only the first page of up to 30 orders is requested.
        Map<String,Object> map=new HashMap<>();
        map.put("type", payType);
        map.put("page", 1);
        map.put("pageSize", 30);

        XHttp.obtain().get("https://app.example/sso/order_list", BaseApplication.TOKEN, map, new HttpCallBack<PayOrderRoot>() {
            @Override
            public void onSuccess(PayOrderRoot payOrderRoot) {
                Log.e("", "onSuccess=" + payOrderRoot);
                // The screen was left before the answer came: its activity and views are gone.
                if (getActivity() == null) return;
                XLoadingDialog.with(getActivity()).dismiss();
                if (payOrderRoot != null) {
                    // A null at either level of nesting shows the empty view. A non-null but empty
                    // list takes the content path and shows zero rows.
                    if (payOrderRoot.getData() == null || payOrderRoot.getData().getData() == null){
                        xLoadingView.showEmpty();
                    }else {
                        // A retry after a failed or empty load brings the list back.
                        xLoadingView.showContent();
                        showAllOrder(payOrderRoot.getData().getData());
                    }
                } else {
                    ToastUtils.show(getActivity(), "没有数据");
                    xLoadingView.showEmpty();
                }
            }

            @Override
            public void onFailed(String error) {
                Log.e("BleDevicesActivity", "onFailed=" + error);
                if (getActivity() == null) return;
                XLoadingDialog.with(getActivity()).dismiss();
                xLoadingView.showError();
            }
        });
    }

    /**
     * The first call creates the adapter and registers both listeners. Later calls only swap the
     * contents with removeAll and addAll, so the listeners are registered once and read the
     * current items by position.
     */
    private void showAllOrder(List<PayOrderData> dataList){

        if (payOrderAdapter == null){
            payOrderAdapter = new PayOrderAdapter(getActivity(), payOrderRlv, dataList);
            payOrderRlv.setAdapter(payOrderAdapter);
            payOrderAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    PayOrderData payOrderData = payOrderAdapter.getItem(position);
                    // Status 1 shows a paid toast and 0 an unpaid toast; any other status shows
                    // nothing.
                    if (payOrderData.getPayStatus() == 1){
                        ToastUtils.show(getActivity(), "订单已支付");
                    }else if (payOrderData.getPayStatus() == 0){
                        ToastUtils.show(getActivity(), "订单未支付");
                    }

                }
            });

            // The adapter reports the row position, and that row's orderId is passed to startPay.
            payOrderAdapter.setOnPayListener(new IPayItem() {
                @Override
                public void payItem(int position) {

                    PayOrderData payOrderData = payOrderAdapter.getItem(position);
                    startPay(payOrderData.getOrderId());
                }
            });
        }else {
            payOrderAdapter.removeAll();
            payOrderAdapter.addAll(dataList);
        }
    }

    private void startPay(int orderId){

        XLoadingDialog.with(getActivity()).show();
        Map<String,Object> map=new HashMap<>();
        map.put("order_ids", orderId);
        // WeChat maps to 0 and Alipay to 1, and the result is sent as "type".
        int payid = 0;
        if (isWechatPay){
            payid = 0;
        }else {
            payid = 1;
        }
        map.put("type", payid);
        map.put("sys", "sleep");

        XHttp.obtain().post("https://app.example/sso/initiate_pay", BaseApplication.TOKEN, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                XLoadingDialog.with(getActivity()).dismiss();

                Log.i(TAG, "result=" + result);
                // The reply is parsed according to isWechatPay, so it has to match the type that
                // was sent.
                if (isWechatPay) {
                    WechatPayBean wechatPayBean = JSONObject.parseObject(result, WechatPayBean.class);
                    // Copies the server fields into JPay's entity: partnerid goes to mch_id,
                    // noncestr to nonce_str, and packages to packet. The one sign fills both sign
                    // and signB, and the timestamp becomes a string.
                    pay.dora.gz.com.pay.entity.WechatPayBean wechat = new pay.dora.gz.com.pay.entity.WechatPayBean();
                    wechat.setAppid(wechatPayBean.getData().getAppid());
                    wechat.setMch_id(wechatPayBean.getData().getPartnerid());
                    wechat.setNonce_str(wechatPayBean.getData().getNoncestr());
                    wechat.setPrepay_id(wechatPayBean.getData().getPrepayid());
                    wechat.setSign(wechatPayBean.getData().getSign());
                    wechat.setSignB(wechatPayBean.getData().getSign());
                    wechat.setTimestamp(wechatPayBean.getData().getTimestamp()+"");
                    wechat.setPacket(wechatPayBean.getData().getPackages());
                    JPay.getIntance(getActivity()).toWxPay(wechat, payListener);

                }else {
                    // For Alipay the data field is passed to JPay unchanged.
                    AlipayBean alipayBean = JSONObject.parseObject(result, AlipayBean.class);
                    JPay.getIntance(getActivity()).toAliPay(alipayBean.getData(), payListener);
                }
            }

            @Override
            public void onFailed(String error) {
                Log.i(TAG, "result error=" + error);
                ToastUtils.show(getActivity(),error);
                XLoadingDialog.with(getActivity()).dismiss();
            }
        });
    }

    /**
     * Turns each JPay outcome into a toast. On an error the message is followed by the code, so
     * message "x" with code -2 reads 支付失败x-2. onUUPay does nothing.
     */
    JPay.JPayListener payListener = new JPay.JPayListener() {
        @Override
        public void onPaySuccess() {
            showTips("支付成功");
        }

        @Override
        public void onPayError(int error_code, String message) {
            showTips("支付失败" + message + error_code);
        }

        @Override
        public void onPayCancel() {
            showTips("支付取消");
        }

        @Override
        public void onUUPay(String code, String msg, String payJson) {
        }
    };

    private void showTips(String tips){
        ToastUtils.show(getActivity(),tips);
    }

    /**
     * The super call runs the ButterKnife binding that sets payOrderRlv.
     */
    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // Wraps the RecyclerView in an XLoadingView and sets a retry handler that repeats
        // obtainData. xLoadingView stays null until this runs.
        payOrderRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        xLoadingView = XLoadingView.wrap(payOrderRlv);
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                obtainData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_order;
    }
}
