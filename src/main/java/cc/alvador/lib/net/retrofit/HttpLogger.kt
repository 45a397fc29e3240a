/*
 * Sends OkHttp log lines to LogUtil, passing brace-wrapped lines to the JSON logger and trimming
 * very long ones.
 */
package cc.alvador.lib.net.retrofit

import cc.alvador.lib.util.LogUtil
import okhttp3.logging.HttpLoggingInterceptor

internal class HttpLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        if (message.isEmpty()) return
        // Only text that starts with { and ends with } goes to LogUtil.json; arrays and plain
        // lines go to warn.
        if (message.startsWith("{") && message.endsWith("}")) LogUtil.json(message, false)
        else {
            // For example, a 25000-character line is cut to its first 10000 characters.
            if (message.length > 10000) LogUtil.warn(message.substring(0, 10000), false)
            else LogUtil.warn(message, false)
        }
    }

    companion object {
        val instance = HttpLogger()
    }
}
