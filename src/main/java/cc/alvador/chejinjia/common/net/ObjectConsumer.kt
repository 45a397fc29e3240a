/*
 * Rx Consumer that hands a parsed object to ObjectCallback.onSuccess. It declares JSONException
 * because that onSuccess does.
 */
package cc.alvador.chejinjia.common.net

import io.reactivex.functions.Consumer
import org.json.JSONException

/**
 * 成功回调
 */
internal class ObjectConsumer<T>(private val owner: ObjectCallback<T>): Consumer<T> {
  @Throws(JSONException::class)
  override fun accept(t: T) {
    owner.onSuccess(t)
  }
}
