package cc.alvador.chejinjia.common.net

import io.reactivex.functions.Function
import org.json.JSONObject

/**
 * 取出resp字段的JSONObject字符串
 */
internal object ObjectResponseMapper : Function<JSONObject, String> {
  /**
   * Throws if resp is missing or not an object, reaching onError.
   */
  override fun apply(t: JSONObject): String {
    return t.getJSONObject("resp").toString()
  }
}
