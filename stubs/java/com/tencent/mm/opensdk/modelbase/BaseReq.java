// Stand-in for the WeChat SDK: a request sent to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request; its type is one of ConstantsAPI's.
 */
public abstract class BaseReq {
    public abstract int getType();
}
