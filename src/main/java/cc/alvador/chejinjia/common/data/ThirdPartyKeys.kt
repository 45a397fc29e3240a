package cc.alvador.chejinjia.common.data

import cc.alvador.lib.util.AppHelper

/**
 * 第三方标识
 */
object ThirdPartyKeys {

    /**
     * 解析meta-data的数据，取冒号后的部分
     */
    private fun extractValue(key: String) = AppHelper.getMetaData(key).split(":")[1]

    /**
     * 友盟AppKey
     */
    val UMENG_APPKEY by lazy { AppHelper.getMetaData("UMENG_APPKEY") }

    /**
     * 微信APPID
     */
    val WECHAT_APPID by lazy { extractValue("WECHAT_APPID") }

    /**
     * 支付宝APPID
     */
    val ALIPAY_APPID by lazy { extractValue("ALIPAY_APPID") }

}
