/*
 * Reads third-party identifiers from the app's manifest meta-data through AppHelper. Each value is
 * resolved lazily on first access and cached on the one shared instance. The WeChat and Alipay
 * values keep only the text after the first colon.
 */
package cc.alvador.chejinjia.common.data

import cc.alvador.lib.util.AppHelper

/**
 * 第三方标识
 */
class ThirdPartyKeys private constructor() {

    /**
     * 解析meta-data的数据，取冒号后的部分
     */
    private fun extractValue(key: String) = AppHelper.getMetaData(key).split(":")[1]

    /**
     * 友盟AppKey
     */
    val umengAppKey by lazy { AppHelper.getMetaData("UMENG_APPKEY") }

    /**
     * 微信APPID
     */
    val wechatAppId by lazy { extractValue("WECHAT_APPID") }

    /**
     * 支付宝APPID
     */
    val alipayAppId by lazy { extractValue("ALIPAY_APPID") }

    companion object {
        val instance: ThirdPartyKeys
            get() = keys

        private val keys by lazy { ThirdPartyKeys() }
    }

}
