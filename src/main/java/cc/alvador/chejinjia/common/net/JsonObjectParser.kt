/*
 * Rx Function that decodes a JSON string into the owner's clazz. A null result throws
 * NullPointerException.
 */
package cc.alvador.chejinjia.common.net

import cc.alvador.lib.util.JsonUtils
import io.reactivex.functions.Function

/**
 * Json解析
 */
internal class JsonObjectParser<T>(private val owner: ObjectCallback<T>) : Function<String, T> {
  override fun apply(t: String): T {
    return JsonUtils.fromJson(t, owner.clazz)!!
  }
}
