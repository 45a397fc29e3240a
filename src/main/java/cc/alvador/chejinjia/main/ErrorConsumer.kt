/*
 * Logs any throwable handed to it, so streams can share one instance as their error handler.
 */
package cc.alvador.chejinjia.main

import cc.alvador.lib.util.LogUtil
import io.reactivex.functions.Consumer

class ErrorConsumer : Consumer<Throwable> {
    companion object {
        val instance = ErrorConsumer()
    }

    override fun accept(it: Throwable) {
        LogUtil.printThrowable(it)
    }
}
