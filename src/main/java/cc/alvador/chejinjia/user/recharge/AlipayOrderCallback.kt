/*
 * Handles the reply to the Alipay order request made by RechargeWayDialog. A parsed PayOrder goes
 * to the Alipay SDK wrapper along with the dialog's PayCallback, an error shows its message, and
 * finishing hides the loading indicator.
 */
package cc.alvador.chejinjia.user.recharge

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.social.entity.PayOrder

/**
 * 支付宝充值订单的回调
 */
internal class AlipayOrderCallback
internal constructor(private val dialog: RechargeWayDialog, clazz: Class<PayOrder>) : ObjectCallback<PayOrder>(clazz) {
    override fun onSuccess(data: PayOrder) {
        // dialog.activity!! throws if the dialog is no longer attached when the order arrives.
        SocialManager.pay.alipay
                .pay(data, dialog.activity!!, RechargeWayDialog.getPayCallback(dialog))
    }

    override fun onError2(errorCode: Int, errorMessage: String) {
        super.onError2(errorCode, errorMessage)
        dialog.showMessage(errorMessage)
    }

    override fun onFinish() {
        super.onFinish()
        dialog.dismissLoading()
    }
}
