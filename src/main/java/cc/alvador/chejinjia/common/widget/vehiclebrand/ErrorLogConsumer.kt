/*
 * Rx error handler that only logs the throwable; the companion keeps one shared instance.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import cc.alvador.lib.util.LogUtil
import io.reactivex.functions.Consumer

internal class ErrorLogConsumer<T> : Consumer<Throwable> {

    companion object {
        @JvmField
        val instance = ErrorLogConsumer<Any>()
    }

    override fun accept(t: Throwable) {
        LogUtil.printThrowable(t)
    }
}
