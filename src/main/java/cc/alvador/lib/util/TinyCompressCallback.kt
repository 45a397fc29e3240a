/*
 * Turns Tiny's FileCallback into lambdas: on success the output path is wrapped in a File, and on
 * failure the throwable goes to errorAction if one was given.
 */
package cc.alvador.lib.util

import java.io.File

internal class TinyCompressCallback constructor(private val successAction: (File) -> Unit, private val errorAction: ((Throwable) -> Unit)?) : com.zxy.tiny.callback.FileCallback {
    override fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?) {
        if (isSuccess) {
            successAction(File(outfile!!))
        } else {
            errorAction?.invoke(t!!)
        }
    }


}
