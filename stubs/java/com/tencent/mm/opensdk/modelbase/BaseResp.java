// Stand-in for the WeChat SDK: the WeChat app's answer to a request.
package com.tencent.mm.opensdk.modelbase;

/**
 * An answer: errCode 0 is success, -2 the user cancelled.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
