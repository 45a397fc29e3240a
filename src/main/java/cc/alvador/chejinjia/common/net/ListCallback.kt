package cc.alvador.chejinjia.common.net

import org.json.JSONObject

/**
 * 传参[clazz]作为集合内的对象实体类型以反射
 */
abstract class ListCallback<T>(internal val clazz: Class<T>, silent: Boolean = false) : BaseCallback<ArrayList<T>>(silent) {

  /**
   * 解析json以Beans形式返回
   */
  override fun parseData(json: JSONObject): ArrayList<T> {
    // Only 1000 succeeds. The resp array is parsed on the io thread; lib delivers it on the main
    // thread, bound to the request's lifecycle owner when one is set.
    return JsonListParser(this).apply(ResponseArrayMapper.apply(json))
  }

  abstract override fun onSuccess(data: ArrayList<T>)

}
