/*
 * Rx Consumer that hands a parsed list straight to the owning ListCallback's onSuccess.
 */
package cc.alvador.chejinjia.common.net

import io.reactivex.functions.Consumer

/**
 * 成功回调
 */
internal class ListConsumer<T>(private val owner: ListCallback<T>): Consumer<ArrayList<T>> {
  override fun accept(t: ArrayList<T>) {
    owner.onSuccess(t)
  }
}
