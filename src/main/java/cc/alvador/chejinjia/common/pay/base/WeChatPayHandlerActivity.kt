/*
 * Handles WeChat Open SDK callbacks in a short-lived Activity. onCreate builds an IWXAPI from the
 * subclass's getAppId and passes the launching intent to handleIntent, which calls onReq or onResp
 * on this object. onResp forwards pay responses to whatever callback PayCenter holds at that
 * moment, then finishes the activity whatever the response type.
 */
package cc.alvador.chejinjia.common.pay.base

import android.app.Activity
import android.os.Bundle
import cc.alvador.chejinjia.common.model.ApiError
import cc.alvador.chejinjia.common.pay.PayCenter
import cc.alvador.lib.util.LogUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 处理微信支付结果的界面
 */
abstract class WeChatPayHandlerActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, getAppId(), true)
        api.handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            handlePayResult(resp)
        }
        finish()
    }

    /**
     * 处理支付结果
     * @param resp BaseResp
     */
    private fun handlePayResult(resp: BaseResp) {
        // Only ERR_OK counts as success; any other code, user cancel included, reaches the
        // callback as ApiError(-1), and a null callback is silently skipped.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LogUtil.info("微信支付成功")
            PayCenter.payCallback()?.onSuccess()
        } else {
            LogUtil.info("微信支付失败")
            PayCenter.payCallback()?.onError(ApiError(-1, "支付失败"))
        }
    }

    /**
     * 获取微信开放平台AppId
     * @return String
     */
    abstract fun getAppId(): String
}
