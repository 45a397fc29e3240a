/*
 * Receives the SDK payment result: on success RechargeActivity moves to its success screen, and on
 * failure the activity shows a message.
 */
package cc.alvador.chejinjia.user.recharge

import cc.alvador.lib.social.handler.PayCallback

/**
 * 充值支付的回调
 */
internal class RechargePayCallback
internal constructor(private val activity: RechargeActivity) : PayCallback {
    override fun onSuccess() {
        RechargeActivity.handlePaySuccess(activity)
    }

    override fun onFailure() {
        activity.showMessage("")
    }
}
