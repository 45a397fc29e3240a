// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi) IAPApi: the link to the Alipay app.
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {
    /** Reads an answer the Alipay app sent back in the intent and passes it to the handler; false if there is none. */
    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);

    boolean isZFBAppInstalled();

    boolean isZFBSupportAPI();

    /** Sends a request to the Alipay app; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
