// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi) SendMessageToZFB: share request and its answer.
package com.alipay.share.sdk.openapi;

public final class SendMessageToZFB {
    private SendMessageToZFB() {
    }

    public static class Req extends BaseReq {
        public APMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
