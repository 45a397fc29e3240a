package cc.alvador.chejinjia.common.net

import org.json.JSONException
import org.json.JSONObject

/**
 * 解析json以Bean形式返回
 * 传参[clazz]作为String解析成的Bean对象反射属性值
 */
abstract class ObjectCallback<T>(internal val clazz: Class<T>, silent: Boolean = false) : BaseCallback<T>(silent) {

  /**
   * 解析json以Beans形式返回
   */
  override fun parseData(json: JSONObject): T {
    // Only 1000 succeeds. Resp is read as an object and parsed to clazz on the io thread; lib
    // delivers it on the main thread, bound to the request's lifecycle owner if there is one.
    return JsonObjectParser(this).apply(ObjectResponseMapper.apply(json))
  }

  @Throws(JSONException::class)
  abstract override fun onSuccess(data: T)

}
