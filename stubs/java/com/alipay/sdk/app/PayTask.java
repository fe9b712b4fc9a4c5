// Stand-in for the Alipay SDK (a payment service): every payment stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string through Alipay. The stand-in lets no payment through: it answers
 * resultStatus "6001" (cancelled, unpaid). Call it off the main thread, as the real one blocks.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        return result;
    }
}
