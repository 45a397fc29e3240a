/*
 * Routes WeChat responses to WeChatHandlerActivity by command type. Auth, pay and send-message
 * responses go to their dispatchers and other types are ignored, but the activity is finished
 * after every response either way.
 */
package cc.alvador.lib.social

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WeChatRespHandler internal constructor(internal val activity: WeChatHandlerActivity)
    : IWXAPIEventHandler {

    override fun onResp(resp: BaseResp) {
        when(resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> WeChatHandlerActivity.dispatchAuthResp(activity, resp)
            ConstantsAPI.COMMAND_PAY_BY_WX -> WeChatHandlerActivity.dispatchPayResp(activity, resp)
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> WeChatHandlerActivity.dispatchShareResp(activity, resp)
        }

        activity.finish()
    }

    /**
     * Requests coming from WeChat are left unhandled.
     */
    override fun onReq(req: BaseReq) {

    }
}
