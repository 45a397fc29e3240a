/*
 * Shared RxJava error handler that only logs the throwable through LogUtil and does not rethrow
 * it.
 */
package cc.alvador.lib.view2

import cc.alvador.lib.util.LogUtil
import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        LogUtil.printThrowable(e)
    }
}
