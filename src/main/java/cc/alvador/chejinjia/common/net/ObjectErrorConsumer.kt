/*
 * Logs an Rx error and reports it to the owning ObjectCallback's onError2 as code -5 with the
 * default data error message.
 */
package cc.alvador.chejinjia.common.net

import cc.alvador.lib.util.LogUtil
import io.reactivex.functions.Consumer

/**
 * 错误回调
 */
internal class ObjectErrorConsumer(private val owner: ObjectCallback<*>): Consumer<Throwable> {
  override fun accept(t: Throwable) {
    LogUtil.printThrowable(t)
    owner.onError2(-5, BaseCallback.errorMessage)
  }
}
