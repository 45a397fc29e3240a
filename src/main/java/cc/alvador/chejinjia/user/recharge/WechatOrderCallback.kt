/*
 * Handles the reply to the WeChat order request. The server's payment parameters are copied into a
 * WeChatPayOrder and passed to the WeChat SDK wrapper along with the dialog's PayCallback. An
 * error shows its message, and finishing hides the loading indicator.
 */
package cc.alvador.chejinjia.user.recharge

import cc.alvador.chejinjia.common.entity.WechatPayParams
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.social.entity.WeChatPayOrder

/**
 * 微信充值订单的回调
 */
internal class WechatOrderCallback
internal constructor(private val dialog: RechargeWayDialog, clazz: Class<WechatPayParams>) : ObjectCallback<WechatPayParams>(clazz) {
    override fun onSuccess(data: WechatPayParams) {
        val wechatPayOrder = WeChatPayOrder().apply {
            appid = data.appid
            partnerid = data.partnerid
            prepayid = data.prepayid
            noncestr = data.noncestr
            timestamp = data.timestamp
            // The server field packageValue maps to the SDK field thepackage; every other field
            // copies across under the same name.
            thepackage = data.packageValue
            sign = data.sign
        }
        SocialManager.pay.weChat
                .pay(wechatPayOrder, dialog.activity!!, RechargeWayDialog.getPayCallback(dialog))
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
