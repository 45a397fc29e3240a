/*
 * Receives WeChat SDK results and turns them into callbacks and toast messages. onCreate passes
 * the launching intent to the shared wxApi together with a WeChatRespHandler. That handler routes
 * each response by type through the companion dispatchers to one of the private handlers, then
 * finishes this activity. Each handler fires the matching callback stored in SocialManager and
 * then sets it to null, so a callback serves a single request and must be set again before the
 * next flow.
 */
package cc.alvador.lib.social

import android.app.Activity
import android.os.Bundle

import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.ToastUtils

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

open class WeChatHandlerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SocialManager.wxApi.handleIntent(intent, WeChatRespHandler(this))
    }

    private fun handleAuthResp(resp: BaseResp) {
        // Maps the SDK error code to a string resource for the toast. For example, ERR_USER_CANCEL
        // shows social_login_errcode_cancel without touching the callback, and any code not listed
        // falls through to the unknown message.
        val resId = when(resp.errCode) {
            BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.social_login_errcode_unsupported
            BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.social_login_errcode_deny
            BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.social_login_errcode_cancel
            BaseResp.ErrCode.ERR_OK ->
                if ((resp as SendAuth.Resp).code.isNotEmpty()) {
                    SocialManager.login.callback?.onError(resp.code)
                    R.string.social_login_errcode_author_success
                } else {
                    SocialManager.login.callback?.onError(resp.errCode, ResourceUtils.getString(R.string.social_login_errcode_unsupported))
                    R.string.social_login_errcode_unsupported
                }
            else -> R.string.social_login_errcode_unknown
        }
        // A failing toast must not break the login flow
        try {
            ToastUtils.showResource(resId)
        } catch (e: Exception) {
        }
        SocialManager.login.callback = null
    }

    private fun handlePayResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SocialManager.pay.callback?.onSuccess()
        } else {
            SocialManager.pay.callback?.onFailure()
        }
        SocialManager.pay.callback = null
    }

    private fun handleShareResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SocialManager.share.callback?.onSuccess()
        } else {
            SocialManager.share.callback?.onFailure()
        }
        SocialManager.share.callback = null
    }

    companion object {
        fun dispatchAuthResp(activity: WeChatHandlerActivity, resp: BaseResp) {
            activity.handleAuthResp(resp)
        }

        fun dispatchPayResp(activity: WeChatHandlerActivity, resp: BaseResp) {
            activity.handlePayResp(resp)
        }

        fun dispatchShareResp(activity: WeChatHandlerActivity, resp: BaseResp) {
            activity.handleShareResp(resp)
        }
    }
}
