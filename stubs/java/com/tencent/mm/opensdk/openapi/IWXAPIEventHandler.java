// Stand-in for the WeChat SDK: receiver of what the WeChat app sends back.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Called by IWXAPI.handleIntent with the WeChat app's answer.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
