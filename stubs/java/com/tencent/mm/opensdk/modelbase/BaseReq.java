// Stand-in for the WeChat SDK: a request sent to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request: sign-in or payment.
 */
public abstract class BaseReq {
}
