package cc.alvador.chejinjia.common.net

import org.json.JSONObject

/**
 * 将message字段作为回调响应
 */
abstract class StringCallback(silent: Boolean = false) : BaseCallback(silent) {

  /**
   * 解析json，取出message字段
   */
  override fun onSuccess(data: String) {
    val json = JSONObject(data)
    val code = json.getInt("code")
    val message = json.getString("message")
    // Only 1000 succeeds; the message field is the result, and resp is never read.
    when (code) {
      1000 // 1000 是成功的code
      -> onMessage(message)
      else -> ErrorHandler.dispatch(code, message, this)
    }
  }

  abstract fun onMessage(data: String)

}
