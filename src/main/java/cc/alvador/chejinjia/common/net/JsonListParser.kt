/*
 * Rx Function that decodes a JSON array string into a list of the owner's clazz. A null decode
 * result throws NullPointerException.
 */
package cc.alvador.chejinjia.common.net

import cc.alvador.lib.util.JsonUtils
import io.reactivex.functions.Function

/**
 * 解析成List<T>
 */
internal class JsonListParser<T>(private val owner: ListCallback<T>) : Function<String, ArrayList<T>> {
  override fun apply(t: String): ArrayList<T> {
    return JsonUtils.fromJsonArray(t, owner.clazz)!!
  }
}
