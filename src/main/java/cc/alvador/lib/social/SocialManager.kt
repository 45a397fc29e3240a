/*
 * Holds the app-wide WeChat and Alipay app ids and hands out lazily created SDK clients and
 * per-feature handler groups. Each id must be assigned before the first access of wxApi or
 * alipayApi, because that lazy block reads the id once and caches the client built from it; an
 * empty id makes the access throw instead. The pay, share and login groups each carry a mutable
 * callback slot. A caller sets it before starting a flow, and WeChatHandlerActivity reads and
 * clears it when the WeChat response arrives.
 */
package cc.alvador.lib.social

import com.alipay.share.sdk.openapi.APAPIFactory
import com.alipay.share.sdk.openapi.IAPApi
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import cc.alvador.lib.social.entity.PayOrder
import cc.alvador.lib.social.entity.WeChatPayOrder
import cc.alvador.lib.social.handler.ErrorHandler
import cc.alvador.lib.social.handler.PayCallback
import cc.alvador.lib.social.handler.PayHandler
import cc.alvador.lib.social.handler.ShareHandler
import cc.alvador.lib.social.login.WeChatLoginHandler
import cc.alvador.lib.social.pay.AlipayPayHandler
import cc.alvador.lib.social.pay.WeChatPayHandler
import cc.alvador.lib.social.share.AlipayShareHandler
import cc.alvador.lib.social.share.WeChatShareHandler

import cc.alvador.lib.util.AppHelper

object SocialManager {

    /**
     * 注册的微信 AppId
     *
     */
    var weChatAppId = ""

    /**
     * 注册的支付宝 AppId
     *
     */
    var alipayAppId = ""

    val pay by lazy { SocialPay() }
    val share by lazy { SocialShare() }
    val login by lazy { SocialLogin() }

    /**
     * Builds the client and registers the app with WeChat on first access. A Kotlin lazy
     * initializer that throws is not cached, so setting the id after a failed access lets the next
     * access succeed.
     */
    internal val wxApi: IWXAPI by lazy {
        if (weChatAppId == "") throw IllegalArgumentException("you must set " +
                "WeChat AppId before use")
        WXAPIFactory.createWXAPI(AppHelper.context, weChatAppId, true).apply {
            registerApp(weChatAppId)
        }
    }
    internal val alipayApi: IAPApi by lazy {
        if (alipayAppId == "") throw IllegalArgumentException("you must set " +
                "Alipay AppId before use")
        APAPIFactory.createZFBApi(AppHelper.context, alipayAppId, true)
    }

    class SocialPay {
        val weChat by lazy { WeChatPayHandler() as PayHandler<WeChatPayOrder> }
        val alipay by lazy { AlipayPayHandler() as PayHandler<PayOrder> }

        var callback: PayCallback? = null
    }

    class SocialShare {
        val weChat by lazy { WeChatShareHandler() as ShareHandler }
        private val alipay by lazy { AlipayShareHandler() as ShareHandler }

        var callback: PayCallback? = null
    }

    class SocialLogin {
        val weChatLogin by lazy { WeChatLoginHandler() }

        var callback: ErrorHandler? = null
    }
}
