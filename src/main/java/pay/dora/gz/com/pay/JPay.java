/*
 * Keeps one shared instance that holds the current activity and listener. Each toWxPay or toAliPay
 * call replaces the listener, and report hands the outcome to it once, then clears both fields so
 * a late second answer is dropped. Alipay's blocking payV2 runs on a new thread, and its status is
 * posted back through the main-looper handler as WeChat's codes 0 and -2.
 */
package pay.dora.gz.com.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import pay.dora.gz.com.pay.entity.WechatPayBean;

/**
 * Starts WeChat Pay or Alipay and reports the outcome to a JPayListener on the main thread:
 * 0 / 9000 success, -2 / 6001 cancel, anything else an error. WeChat answers through the app's
 * wxapi.WXPayEntryActivity, which calls onWxPayResult.
 */
public class JPay {

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();

        void onUUPay(String outOrderId, String merchantId, String serviceType);
    }

    /**
     * Created on the first getIntance and kept for the process, so onWxPayResult can still reach
     * the pending listener when WXPayEntryActivity starts later.
     */
    private static JPay instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private JPayListener listener;

    public static JPay getIntance(Activity activity) {
        if (instance == null) {
            instance = new JPay();
        }
        // Replaced on every call so the next request uses the latest activity; report sets it to
        // null again.
        instance.activity = activity;
        return instance;
    }

    public void toWxPay(WechatPayBean bean, JPayListener listener) {
        this.listener = listener;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxConfig.APP_ID);
        api.registerApp(WxConfig.APP_ID);
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getMch_id();
        req.prepayId = bean.getPrepay_id();
        req.packageValue = bean.getPacket();
        req.nonceStr = bean.getNonce_str();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // sendReq only opens WeChat; the result comes later through onWxPayResult and not from
        // this method.
        api.sendReq(req);
    }

    public void toAliPay(final String orderInfo, final JPayListener listener) {
        this.listener = listener;
        // The PayTask is built on the calling thread; only payV2 runs on the worker thread.
        final PayTask task = new PayTask(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = task.payV2(orderInfo, true);
                final String status = result == null ? null : result.get("resultStatus");
                final String memo = result == null ? null : result.get("memo");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            report(0, memo);
                        } else if ("6001".equals(status)) {
                            report(-2, memo);
                        } else {
                            // Any other numeric status passes through as the error code, so 4000
                            // becomes onPayError(4000, memo). A missing or non-numeric status
                            // becomes -1.
                            report(status == null || !status.matches("-?\\d+") ? -1 : Integer.parseInt(status), memo);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The errCode of a WeChat PayResp, from WXPayEntryActivity (main thread).
     */
    public static void onWxPayResult(int errCode, String errStr) {
        if (instance != null) {
            instance.report(errCode, errStr);
        }
    }

    private void report(int code, String message) {
        // The listener is taken and cleared before dispatch, so each payment is reported at most
        // once.
        JPayListener l = listener;
        listener = null;
        activity = null;
        if (l == null) {
            return;
        }
        if (code == 0) {
            l.onPaySuccess();
        } else if (code == -2) {
            l.onPayCancel();
        } else {
            l.onPayError(code, message == null ? "" : message);
        }
    }
}
