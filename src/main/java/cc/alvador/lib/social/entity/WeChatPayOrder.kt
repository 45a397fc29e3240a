/*
 * WeChat pay order whose fields WeChatPayHandler copies one-to-one into a PayReq.
 */
package cc.alvador.lib.social.entity

import com.google.gson.annotations.SerializedName

/**
 * 微信订单
 *
 */
class WeChatPayOrder {
    @SerializedName("app_id")
    var appid = ""
    @SerializedName("partner_id")
    var partnerid = ""
    @SerializedName("prepay_id")
    var prepayid = ""
    var thepackage = ""
    @SerializedName("nonce_str")
    var noncestr = ""
    var timestamp = ""
    var sign = ""
}
