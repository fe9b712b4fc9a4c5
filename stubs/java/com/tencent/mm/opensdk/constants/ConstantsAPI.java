// Stand-in for the WeChat SDK: request / response type numbers.
package com.tencent.mm.opensdk.constants;

/**
 * Values of BaseReq.getType() and BaseResp.getType().
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
