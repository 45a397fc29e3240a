/*
 * Receives the outcome of an Alipay share. onCreate builds the share API from the subclass's
 * appId() and hands it the launching intent, and the result comes back through onResp. There,
 * errCode 0 calls onShareSuccess, any other code calls onShareFailure, and the activity then
 * finishes.
 */
package cc.alvador.chejinjia.common.share.base

import android.app.Activity
import android.os.Bundle

import com.alipay.share.sdk.openapi.APAPIFactory
import com.alipay.share.sdk.openapi.BaseReq
import com.alipay.share.sdk.openapi.BaseResp
import com.alipay.share.sdk.openapi.IAPAPIEventHandler

abstract class AlipayShareHandlerActivity : Activity(), IAPAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = APAPIFactory.createZFBApi(applicationContext, appId(), true)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}
    override fun onResp(resp: BaseResp) {
        if (resp.errCode == 0) {
            onShareSuccess()
        } else {
            onShareFailure()
        }
        finish()
    }

    abstract fun appId(): String
    abstract fun onShareSuccess()
    abstract fun onShareFailure()
}
