/*
 * Receives Alipay share responses and reports them to the callback stored in SocialManager.share,
 * then clears it and closes the handling activity.
 */
package cc.alvador.lib.social.share

import cc.alvador.lib.social.SocialManager
import com.alipay.share.sdk.openapi.BaseReq
import com.alipay.share.sdk.openapi.BaseResp
import com.alipay.share.sdk.openapi.IAPAPIEventHandler

/**
 * 支付宝分享返回
 *
 */
class AlipayShareResponseHandler(private val activity: AlipayShareHandlerActivity) : IAPAPIEventHandler {

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.errCode == 0) {
            SocialManager.share.callback?.onSuccess()
        } else {
            // 失败
            SocialManager.share.callback?.onFailure()
        }

        // Clearing the callback keeps a later response from reaching a share request that has
        // already finished.
        SocialManager.share.callback = null
        activity.finish()
    }
}
