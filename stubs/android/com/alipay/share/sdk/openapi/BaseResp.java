// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi) BaseResp: the Alipay app's answer (errCode 0 = ok).
package com.alipay.share.sdk.openapi;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
