/*
 * Callback whose success value is the response's message field. Only code 1000 counts as success,
 * by BaseCallback's isSuccess.
 */
package cc.alvador.chejinjia.common.net

import org.json.JSONObject

/**
 * 将message字段作为回调响应
 */
abstract class StringCallback(silent: Boolean = false) : BaseCallback<String>(silent) {

  /**
   * 解析json，取出message字段
   */
  override fun parseData(json: JSONObject): String {
    return json.getString("message")
  }

  abstract override fun onSuccess(msg: String)

}
