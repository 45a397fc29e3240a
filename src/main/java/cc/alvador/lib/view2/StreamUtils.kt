/*
 * Closes the stream, logging any Exception from close instead of rethrowing it.
 */
package cc.alvador.lib.view2

import cc.alvador.lib.util.LogUtil
import java.io.Closeable

fun Closeable.safeClose() {
    try {
        close()
    } catch (e: Exception) {
        LogUtil.printThrowable(e)
    }
}
