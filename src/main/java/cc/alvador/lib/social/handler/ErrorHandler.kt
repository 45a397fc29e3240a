package cc.alvador.lib.social.handler

/**
 * 错误回调
 *
 */
interface ErrorHandler {

    /**
     * 错误回调
     *
     * @param message 错误提示
     */
    fun onError(message: String)

    /**
     * 错误回调
     *
     * @param code 错误码
     * @param message 错误提示
     */
    fun onError(code: Int, message: String)
}
