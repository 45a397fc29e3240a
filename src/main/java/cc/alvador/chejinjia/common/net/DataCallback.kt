package cc.alvador.chejinjia.common.net

import org.json.JSONObject

/**
 * 将resp字段作为回调响应
 */
abstract class DataCallback(silent: Boolean = true) : BaseCallback<JSONObject>(silent) {

  // Unlike the other callbacks, codes of 1400 and above also reach onResult as success.
  override fun isSuccess(code: Int) = code == 1000 || code >= 1400 // 1000及1400以上的状态码按成功处理

  override fun parseData(json: JSONObject) = json

  /**
   * 解析json，取出resp字段的Json数据提供Bean或array组装
   */
  override fun onSuccess(data: JSONObject) {
    val code = data.getInt("code")
    val message = data.getString("message")
    // Any failure reading resp as an object falls back to reading it as an array; if that also
    // fails, the exception reaches onError as -6.
    try { // resp有可能是JSONObject，有可能是JSONArray
      onResult(code, message, data.getJSONObject("resp").toString())
    } catch (e: Exception) {
      onResult(code, message, data.getJSONArray("resp").toString())
    }
  }

  abstract fun onResult(code: Int, message: String, data: String)

}
