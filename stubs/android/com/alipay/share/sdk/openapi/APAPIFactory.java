// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi) APAPIFactory. The stand-in device has no Alipay app:
// isZFBAppInstalled/isZFBSupportAPI are false and sendReq sends nothing. handleIntent delivers an answer carried in
// the intent extras EXTRA_ERR_CODE (int) / EXTRA_ERR_STR / EXTRA_TRANSACTION.
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class APAPIFactory {

    public static final String EXTRA_ERR_CODE = "_alipay_resp_err_code";
    public static final String EXTRA_ERR_STR = "_alipay_resp_err_str";
    public static final String EXTRA_TRANSACTION = "_alipay_resp_transaction";

    private APAPIFactory() {
    }

    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new NoAlipayApp();
    }

    private static final class NoAlipayApp implements IAPApi {
        @Override
        public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendMessageToZFB.Resp resp = new SendMessageToZFB.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isZFBAppInstalled() {
            return false;
        }

        @Override
        public boolean isZFBSupportAPI() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
