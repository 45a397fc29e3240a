package cc.alvador.chejinjia.common.net

import org.json.JSONObject

/**
 * 将resp字段作为回调响应
 */
abstract class DataCallback(silent: Boolean = true) : BaseCallback(silent) {

  /**
   * 解析json，取出resp字段的Json数据提供Bean或array组装
   */
  override fun onSuccess(data: String) {
    val json = JSONObject(data)
    val code = json.getInt("code")
    val message = json.getString("message")
    when {
      // Unlike the other callbacks, codes of 1400 and above also reach onResult as success.
      code == 1000 || code >= 1400 // 1000及1400以上的状态码按成功处理
      -> {
        // Any failure reading resp as an object falls back to reading it as an array; if that also
        // fails, the exception propagates.
        try { // resp有可能是JSONObject，有可能是JSONArray
          onResult(code, message, json.getJSONObject("resp").toString())
        } catch (e: Exception) {
          onResult(code, message, json.getJSONArray("resp").toString())
        }
      }
      else -> ErrorHandler.dispatch(code, message, this)
    }
  }

  abstract fun onResult(code: Int, message: String, data: String)

}
