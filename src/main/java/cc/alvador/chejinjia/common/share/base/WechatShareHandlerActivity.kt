/*
 * Receives the outcome of a WeChat share. onCreate passes the launching intent to an API built
 * from appId(), which reports back through onResp. handleResult then maps errCode 0 to
 * onShareSuccess and any other code to onShareFailure.
 */
package cc.alvador.chejinjia.common.share.base

import android.app.Activity
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

abstract class WechatShareHandlerActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WXAPIFactory.createWXAPI(this, appId(), true)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}
    override fun onResp(resp: BaseResp) {
        // Only responses whose type is 2 are reported to the subclass; a response of any other
        // type still finishes the activity, but no callback runs.
        if (resp.type == 2) {
            handleResult(resp)
        }
        finish()
    }

    abstract fun appId(): String
    private fun handleResult(resp: BaseResp) {
        if (resp.errCode == 0) {
            onShareSuccess()
        } else {
            onShareFailure()
        }
    }

    abstract fun onShareSuccess()
    abstract fun onShareFailure()
}
