/*
 * Starts an in-app payment for the web page: "al" passes content as a raw Alipay order string,
 * while "wx" parses content as JSON into WechatPayParams and copies it into a WeChat order. Both
 * go through SocialManager with a PayCallback that reports back to the page's emit function.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.entity.WechatPayParams
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.social.entity.PayOrder
import cc.alvador.lib.social.entity.WeChatPayOrder
import cc.alvador.lib.util.JsonUtils
import org.json.JSONObject

class PayBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String
        get() = "alvadorPay"

    override fun handle(args: JSONObject) {
        // Both pay calls need the activity, so without one nothing starts and the page gets no
        // callback.
        if (host.activity == null) return

        // getString throws JSONException if type, content or emit is missing.
        val type = args.getString("type")
        val content = args.getString("content")
        val emit = args.getString("emit")

        val callback = PayCallback(this, emit)

        // A type other than "al" or "wx" does nothing and never calls back.
        if (type == "al") {
            val payOrder = PayOrder()
            payOrder.str = content

            SocialManager.pay.alipay.pay(payOrder, host.activity!!, callback)

        } else if (type == "wx") {
            val wechatPayParams = JsonUtils
                    .fromJson(content, WechatPayParams::class.java)

            // Unparsable content fails through the same callback, so the page still gets a result.
            if (wechatPayParams == null) {
                callback.onFailure()

            } else {
                val wechatPayOrder = WeChatPayOrder()

                wechatPayOrder.appid = wechatPayParams.appid
                wechatPayOrder.partnerid = wechatPayParams.partnerid
                wechatPayOrder.prepayid = wechatPayParams.prepayid
                wechatPayOrder.noncestr = wechatPayParams.noncestr
                wechatPayOrder.timestamp = wechatPayParams.timestamp
                wechatPayOrder.thepackage = wechatPayParams.packageValue
                wechatPayOrder.sign = wechatPayParams.sign

                SocialManager.pay.weChat.pay(wechatPayOrder, host.activity!!, callback)
            }
        }
    }
}
