/*
 * Carries WeChat Pay request fields; packageValue maps to the JSON key package, which is a Kotlin
 * keyword.
 */
package cc.alvador.chejinjia.common.entity

import com.google.gson.annotations.SerializedName

/**
 * 微信支付信息
 */
class WechatPayParams {
	var appid = ""
	var partnerid = ""
	var prepayid = ""
	var noncestr = ""
	var timestamp = ""
	@SerializedName("package")
	var packageValue = ""
	var sign = ""
}
