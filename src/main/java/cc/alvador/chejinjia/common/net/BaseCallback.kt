package cc.alvador.chejinjia.common.net

import cc.alvador.lib.net.retrofit.R
import cc.alvador.lib.net.retrofit.callback.ResponseCallback
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils

/**
 * 接口回调接收基类
 */
abstract class BaseCallback(val silent: Boolean) : ResponseCallback() {

  /**
   * The default message is read once, when the companion is first used.
   */
  companion object {
    /**
     * 默认数据错误提示信息
     */
    private val defaultErrorMessage = ResourceUtils.getString2(R.string.net_retrofit_error_data)

    /**
     * 默认数据错误提示信息
     */
    val errorMessage: String
      get() = defaultErrorMessage
  }

  /**
   * Runs base handling, then onError2; dispatched error codes and parse failures call onError2
   * directly, skipping super.onError.
   */
  override fun onError(code: Int, message: String) {
    super.onError(code, message)
    onError2(code, message)
  }

  /**
   * 错误回调，打印错误码和错误信息
   */
  open fun onError2(code: Int, message: String) {
    LogUtil.error("code: $code, message: $message")
  }

}
