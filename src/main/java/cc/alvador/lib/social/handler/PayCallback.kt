package cc.alvador.lib.social.handler

/**
 * 支付回调
 *
 */
interface PayCallback {

    /**
     * 成功回调
     */
    fun onSuccess()

    /**
     * 失败回调
     */
    fun onFailure()
}
