package cc.alvador.chejinjia.common.net

import io.reactivex.functions.Function
import org.json.JSONObject

/**
 * 取出resp字段的JSONArray字符串
 */
internal object ResponseArrayMapper : Function<JSONObject, String> {
  /**
   * Throws if resp is missing or not an array, reaching onError.
   */
  override fun apply(t: JSONObject): String {
    return t.getJSONArray("resp").toString()
  }
}
