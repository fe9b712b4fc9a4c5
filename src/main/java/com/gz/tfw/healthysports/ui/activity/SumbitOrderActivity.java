/*
 * Shows one product passed in through the intent, lets the user pick a shipping address and a
 * payment channel, then places an order and pays for it. onCreate fills the product views from the
 * "params" extra. When BaseApplication.TOKEN is set, it also registers a WeChat user listener and
 * fetches the address list, whose first entry becomes the chosen address. Tapping buy runs
 * submitOrder, whose reply is passed to startPay; startPay asks the server for payment parameters
 * and hands them to JPay together with payListener. isWechatPay, set through isWxPay, decides both
 * the "type" sent to the server and how the reply is parsed.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.AddressListBean;
import com.gz.tfw.healthysports.bean.AddressListData;
import com.gz.tfw.healthysports.bean.AlipayBean;
import com.gz.tfw.healthysports.bean.BleDeviceData;
import com.gz.tfw.healthysports.bean.LoginBean;
import com.gz.tfw.healthysports.bean.OrderBean;
import com.gz.tfw.healthysports.bean.OrderData;
import com.gz.tfw.healthysports.bean.WechatPayBean;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import pay.dora.gz.com.pay.JPay;
import pay.dora.gz.com.pay.data.WxLoginUserBean;
import pay.dora.gz.com.pay.share_login.IWechatUser;
import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

/**
 * Screen state lives in the fields below. mAddressListData can be replaced either by the address
 * list request or by the result of SelectAddressActivity.
 */
public class SumbitOrderActivity extends BaseTitleActivity {
    private static final String TAG = "SumbitOrderActivity";
    @BindView(R.id.tv_address)
    //地址
    TextView addressTv;
    @BindView(R.id.iv_commodity)
    //图片
    ImageView commodityIv;
    @BindView(R.id.tv_commodity)
    //商品名称
    TextView commodityTv;
    @BindView(R.id.tv_discount_price)
    //市场价
    TextView marketPriceTv;
    @BindView(R.id.tv_price1)
    //现价
    TextView price1Tv;
    @BindView(R.id.tv_price2)
    //现价
    TextView price2Tv;
    @BindView(R.id.iv_wx_select)
    //选中微信
    ImageView selectWxIv;
    @BindView(R.id.iv_ali_select)
    //是否选中支付宝
    ImageView selectAliIv;

    /**
     * True by default, so WeChat counts as selected before any tap. startPay turns it into type 0
     * for WeChat and 1 for Alipay.
     */
    private boolean isWechatPay=true;//是否是微信支付
    /**
     * Set to true once an address is loaded from the list or returned by the address screen.
     */
    private boolean isAddress=false;//地址
    /**
     * Product read from the "params" extra. onCreate uses it for display, and submitOrder sends
     * its id as good_id.
     */
    BleDeviceData mBleDeviceData;//api商品数据
    /**
     * Chosen shipping address. It stays null until getAddressInfo or onActivityResult fills it,
     * and submitOrder refuses to run while it is null.
     */
    AddressListData mAddressListData;//地址数据
    @Override
    public int getLayoutId() {
        return R.layout.activity_sumbit_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("提交订单");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared WXShareOrLogin must not keep this closed screen as its listener.
        WXShareOrLogin.getInstance(this).setOnWechatUserListener(null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a Serializable BleDeviceData. A missing extra gives null and takes the
        // else branch.
        mBleDeviceData=(BleDeviceData)getIntent().getSerializableExtra("params");
        if (mBleDeviceData!=null){
            Glide.with(this).load(mBleDeviceData.getOriginalImg()).placeholder(R.mipmap.icon_device).into(commodityIv);
            commodityTv.setText(mBleDeviceData.getGoodsName());
            marketPriceTv.setText(mBleDeviceData.getMarketPrice());
            price1Tv.setText(mBleDeviceData.getShopPrice());
            // Both price views show the shop price, while marketPriceTv shows the market price.
            price2Tv.setText(mBleDeviceData.getShopPrice());
        }else{
            showTips("参数有误");
            // finish only schedules closing, so the rest of onCreate still runs after it.
            finish();
        }
        Log.i(TAG,"mBleDeviceData="+mBleDeviceData);
        // Without a token the user is asked to log in: confirm opens WechatLoginActivity and
        // cancel closes this screen. The address list is not requested in this branch.
        if (BaseApplication.TOKEN==null){
            showTipDialog("提示", "请先登录", new TipCallBack() {
                @Override
                public void confirm() {
                    gotoActivity(WechatLoginActivity.class);
                }

                @Override
                public void cancle() {
                    finish();
                }
            });
        }else {
            //微信授权接口
            WXShareOrLogin.getInstance(this).setOnWechatUserListener(new IWechatUser() {
                // Called by the shared WXShareOrLogin with the authorized WeChat user. The bean
                // goes to wechatLogin, which exchanges it for a token.
                @Override
                public void wechatUserInfo(WxLoginUserBean bean) {
                    ToastUtils.show(SumbitOrderActivity.this,"授权成功！");
                    wechatLogin(bean);
                }
            });
            getAddressInfo();
        }
    }

    /**
     * 获取默认地址
     */
    private void getAddressInfo(){
        // The request needs TOKEN as its auth argument, so without one the user is sent to log in
        // instead.
        if (BaseApplication.TOKEN==null){
            showTips("请先登录");
            gotoActivity(WechatLoginActivity.class);
            return;
        }
        XHttp.obtain().get("https://api.example/sso/address_list", BaseApplication.TOKEN,null, new HttpCallBack<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean result) {
                Log.i(TAG,"result="+result);
                // A null reply or null data is treated the same as an empty list, and the user is
                // asked to add an address.
                if (result==null||result.getData()==null){
                    showTips("请新增你的地址信息！");
                }else {
                    if (result.getData().size()>0){
                        isAddress=true;
                        // The first entry is taken as the default. For example, with three saved
                        // addresses index 0 is used. The shown text joins province, city, district
                        // and detail address with no separator.
                        mAddressListData=result.getData().get(0);
                        addressTv.setText(mAddressListData.getProvince()+mAddressListData.getCity()+mAddressListData.getDistrict()+mAddressListData.getAddress());
                    }else{
                        showTips("请新增你的地址信息！");
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // A failure is only logged, so mAddressListData keeps its earlier value.
                Log.i(TAG,"result error="+error);
            }
        });
    }

    /**
     * 1. 提交订单
     */
    private void submitOrder(){
        // The address is checked before the token, so a missing address always shows its message.
        // Without a token the method returns silently, because onClick already asks for login.
        if (mAddressListData==null){
            showTips("地址信息不能为空！");
            return;
        }
        if (BaseApplication.TOKEN==null){
            return;
        }
        // The loading dialog is dismissed in both callbacks.
        XLoadingDialog.with(this).show();
        Map<String,Object>map=new HashMap<>();
        map.put("good_id",mBleDeviceData.getId());
        // Each order is for exactly one unit.
        map.put("num",1);
        map.put("address_id",mAddressListData.getId());
        XHttp.obtain().post("https://api.example/sso/order_submit", BaseApplication.TOKEN,map, new HttpCallBack<OrderBean>() {
            @Override
            public void onSuccess(OrderBean result) {
                XLoadingDialog.with(SumbitOrderActivity.this).dismiss();
                Log.i(TAG,"result="+result);
                // The dialog is dismissed before startPay shows it again. A null reply ends the
                // flow with no message.
                if (result!=null){
                    startPay(result.getData());
                }
            }

            @Override
            public void onFailed(String error) {
                Log.i(TAG,"result error="+error);
                // The server's error text is shown to the user as a toast.
                ToastUtils.show(SumbitOrderActivity.this,error);
                XLoadingDialog.with(SumbitOrderActivity.this).dismiss();
            }
        });
    }

    /**
     * 2. 发起支付
     */
    private void startPay(OrderData data){
        XLoadingDialog.with(this).show();
        Map<String,Object>map=new HashMap<>();
        map.put("order_ids",data.getOrderId());
        // 0 asks for WeChat payment parameters and 1 for Alipay.
        map.put("type",isWechatPay?0:1);
        map.put("sys","sleep");
        // The reply is taken as a raw String because its shape depends on the channel, and it is
        // parsed below.
        XHttp.obtain().post("https://api.example/sso/initiate_pay", BaseApplication.TOKEN,map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                XLoadingDialog.with(SumbitOrderActivity.this).dismiss();
                Log.i(TAG,"result="+result);
                if (isWechatPay){
                    // The server fields are copied into JPay's own bean: partnerid goes to mch_id,
                    // noncestr to nonce_str, packages to packet, and the numeric timestamp becomes
                    // a string. The same sign is set as both sign and signB.
                    WechatPayBean mWechatPayBean=JSONObject.parseObject(result,WechatPayBean.class);
                    pay.dora.gz.com.pay.entity.WechatPayBean payBean=new pay.dora.gz.com.pay.entity.WechatPayBean();
                    payBean.setAppid(mWechatPayBean.getData().getAppid());
                    payBean.setMch_id(mWechatPayBean.getData().getPartnerid());
                    payBean.setNonce_str(mWechatPayBean.getData().getNoncestr());
                    payBean.setPrepay_id(mWechatPayBean.getData().getPrepayid());
                    payBean.setSign(mWechatPayBean.getData().getSign());
                    payBean.setSignB(mWechatPayBean.getData().getSign());
                    payBean.setTimestamp(mWechatPayBean.getData().getTimestamp()+"");
                    payBean.setPacket(mWechatPayBean.getData().getPackages());
                    JPay.getIntance(SumbitOrderActivity.this).toWxPay(payBean,payListener);
                }else {
                    // For Alipay, the data string from the reply is passed straight to toAliPay.
                    AlipayBean alipayBean=JSONObject.parseObject(result,AlipayBean.class);
                    JPay.getIntance(SumbitOrderActivity.this).toAliPay(alipayBean.getData(),payListener);
                }
            }

            @Override
            public void onFailed(String error) {
                Log.i(TAG,"result error="+error);
                // A failure is only logged and the dialog closed, with no message to the user.
                XLoadingDialog.with(SumbitOrderActivity.this).dismiss();
            }
        });
    }

    /**
     * 微信登录
     * @param bean
     */
    private void wechatLogin(WxLoginUserBean bean){
        // The dialog cannot be cancelled, so it stays up until one of the callbacks dismisses it.
        XLoadingDialog.with(this) .setCanceled(false)  //设置是否可取消
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(getResources().getColor(R.color.white))//设置背景色
                .setMessageColor(getResources().getColor(R.color.colorPrimary))//设置加载圈颜色
                .setMessage("登录中...")//设置显示文字 不设置不显示
                .show();//显示
        // The whole WeChat user bean is serialized and sent as "info", next to open_id, union_id
        // and type 0.
        String json= JSONObject.toJSONString(bean);
        Log.i(TAG,"wxchat user json="+json);
        Map<String,Object>map=new HashMap<>();
        map.put("type",0);
        map.put("open_id",bean.getOpenid());
        map.put("union_id",bean.getUnionid());
        map.put("info",json);
        // Unlike the other requests, this one carries no token, since it is the call that obtains
        // one.
        XHttp.obtain().post("https://api.example/sso/unite_login",map,new HttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                // A refused login can answer with no data, so no token.
                if (result == null || result.getData() == null) {
                    // Routing to onFailed shows the failure toast and dismisses the dialog in one
                    // place.
                    onFailed("no token");
                    return;
                }
                ToastUtils.show(SumbitOrderActivity.this,"登录成功");
                XLoadingDialog.with(SumbitOrderActivity.this).dismiss();
                // The token is saved under "USER_TOKEN" and also put in BaseApplication.TOKEN,
                // which every token check in this screen reads.
                SharedPreferenceUtil.saveString(SumbitOrderActivity.this,"USER_TOKEN",result.getData().getToken());
                BaseApplication.TOKEN=result.getData().getToken();
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show(SumbitOrderActivity.this,"登录失败");
                XLoadingDialog.with(SumbitOrderActivity.this).dismiss();
            }
        });
    }
    /**
     * Handles the add-address row, the buy button and the two payment rows.
     */
    @OnClick({R.id.rl_add_address,R.id.btn_buy,R.id.rl_wx,R.id.rl_ali})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_add_address:
                // Picking an address needs a token. Here cancel only closes the dialog, whereas
                // for buy it closes the screen.
                if (BaseApplication.TOKEN==null){
                    showTipDialog("提示", "请先登录", new TipCallBack() {
                        @Override
                        public void confirm() {
                            gotoActivity(WechatLoginActivity.class);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    return;
                }
                // Request code 100 is the one onActivityResult waits for.
                startActivityForResult(new Intent(this,SelectAddressActivity.class),100);
                overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
                break;
            case R.id.btn_buy:
                if (BaseApplication.TOKEN==null){
                    showTipDialog("提示", "请先登录", new TipCallBack() {
                        @Override
                        public void confirm() {
                            gotoActivity(WechatLoginActivity.class);
                        }

                        @Override
                        public void cancle() {
                            // Declining to log in at purchase time closes the order screen.
                            finish();
                        }
                    });
                }else{
                    submitOrder();
                }
                break;
            case R.id.rl_ali:
                isWxPay(false);
                break;
            case R.id.rl_wx:
                isWxPay(true);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 10 counts as a picked address. Any other result keeps
        // the current address.
        if (requestCode==100&&resultCode==10){
            // The picked address arrives as a Serializable under the key "param".
            mAddressListData=(AddressListData) data.getSerializableExtra("param");
            if (mAddressListData!=null){
                isAddress=true;
                addressTv.setText(mAddressListData.getProvince()+mAddressListData.getCity()+mAddressListData.getDistrict()+mAddressListData.getAddress());
            }
        }
    }

    /**
     * Stores the choice and keeps the two check icons exclusive, so exactly one shows as selected.
     */
    public void isWxPay(boolean isWx) {
        isWechatPay = isWx;
        selectWxIv.setImageResource(isWx? R.drawable.ic_svg_select: R.drawable.ic_svg_select_nor);
        selectAliIv.setImageResource(isWx? R.drawable.ic_svg_select_nor: R.drawable.ic_svg_select);
    }

    /**
     * One listener serves both channels and shows each outcome as a tip. On error, the message is
     * followed by the code: message "x" with code -1 gives "支付失败x-1".
     */
    JPay.JPayListener payListener = new JPay.JPayListener() {
        @Override
        public void onPaySuccess() {
            showTips("支付成功");
        }

        @Override
        public void onPayError(int error_code, String message) {
            showTips("支付失败" + message+error_code);
        }

        @Override
        public void onPayCancel() {
            showTips("支付取消");
        }

        @Override
        public void onUUPay(String outOrderId, String merchantId, String serviceType) {

        }
    };
}
