/*
 * Starts a WeChat payment by checking the installed app, storing the callback in SocialManager.pay
 * and sending a PayReq built from the order through SocialManager.wxApi; pay itself never calls
 * the callback.
 */
package cc.alvador.lib.social.pay

import android.app.Activity
import cc.alvador.lib.social.R
import cc.alvador.lib.social.entity.WeChatPayOrder
import cc.alvador.lib.social.handler.PayCallback
import cc.alvador.lib.social.handler.PayHandler
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.util.ToastUtils
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * 微信支付
 *
 */
class WeChatPayHandler :
    PayHandler<WeChatPayOrder> {
    override fun pay(entity: WeChatPayOrder, activity: Activity, callback: PayCallback) {
        // If WeChat is missing or older than the pay SDK level, only a toast is shown, and the
        // callback is neither stored nor called.
        if (!SocialManager.wxApi.isWXAppInstalled) {
            ToastUtils.showResource(R.string.social_not_install_wechat)
            return
        } else if (SocialManager.wxApi.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtils.showResource(R.string.social_not_support_wechat_pay)
            return
        }

        // Stored before sendReq so the later result can reach it through SocialManager.pay.
        SocialManager.pay.callback = callback
        // Each PayReq field is copied as-is from the order, with thepackage filling packageValue
        // and timestamp filling timeStamp.
        val req = PayReq()
        req.appId = entity.appid
        req.partnerId = entity.partnerid
        req.prepayId = entity.prepayid
        req.packageValue = entity.thepackage
        req.nonceStr = entity.noncestr
        req.timeStamp = entity.timestamp
        req.sign = entity.sign
        SocialManager.wxApi.sendReq(req)
    }
}
