// Stand-in for the WeChat SDK: the answer to a payment request.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Result of a payment; its errCode tells paid, cancelled or failed.
 */
public class PayResp extends BaseResp {
}
