/*
 * Wraps android.util.Log and the orhanobut Logger behind one level gate. setupLogger routes
 * pretty-formatted output back through printLog, so both the pretty and plain paths end in
 * Log.println. The tag, level and prefix toggle are shared mutable state in this singleton.
 */
package cc.alvador.lib.util

import android.text.TextUtils
import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object LogUtil {

    /**
     * Used by the plain paths and as the fallback tag. setupLogger replaces it.
     */
    private var tag: String = "alvadorLog"

    /**
     * Log.WARN is 5, so by default every gate (1, 4, 5) passes.
     */
    private var logLevel: Int = Log.WARN

    /**
     * Setting 0 makes isLoggable false for every level used here, including errors.
     */
    fun disableLogs(): Unit {
        logLevel = 0
    }

    // Levels run from 1 (errors only) up to 5 (everything); 0 disables logging.
    private fun isLoggable(level: Int): Boolean {
        return level <= logLevel
    }

    /**
     * Flipping prefixIndex alternates consecutive lines between the ". " and " ." tag prefixes.
     */
    private fun printLog(priority: Int, tag: String, msg: String) {
        prefixIndex = prefixIndex.xor(1)
        Log.println(priority, "${prefixes[prefixIndex]}$tag", msg)
    }

    /**
     * Installed as the PrettyFormatStrategy's sink. A null tag from Logger falls back to the
     * current tag.
     */
    class LogPrinter : LogStrategy {
        override fun log(priority: Int, tag: String?, message: String) {
            printLog(priority, tag ?: getTag(), message)
        }
    }

    /**
     * The default tag is read at call time. Each call adds one more adapter to Logger rather than
     * replacing the previous one.
     */
    fun setupLogger(tag: String = getTag(),
                    methodCount: Int = 3
                    ): Unit {
        this.tag = tag
        val builder = PrettyFormatStrategy.newBuilder()
        builder.showThreadInfo(true)
        builder.methodCount(methodCount)
        builder.methodOffset(2)
        builder.logStrategy(LogPrinter())
        builder.tag(tag)
        val formatStrategy: PrettyFormatStrategy = builder.build()
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    /**
     * Gated at level 5, so it is the first output dropped when the level is lowered; the plain
     * path prints at WARN.
     */
    fun warn(msg: Any, isPretty: Boolean = true): Unit {
        if (isLoggable(5)) {
            if (isPretty) {
                Logger.w(msg.toString())
            } else {
                printLog(Log.WARN, tag, msg.toString())
            }
        }
    }

    /**
     * Gated at level 1, so only disableLogs silences it.
     */
    fun error(msg: Any, isPretty: Boolean = true): Unit {
        if (isLoggable(1)) {
            if (isPretty) {
                Logger.e(msg.toString())
            } else {
                printLog(Log.ERROR, tag, msg.toString())
            }
        }
    }

    fun getTag(): String {
        return tag
    }

    /**
     * Gated at level 4. The plain path prints at Log.DEBUG priority.
     */
    fun info(msg: Any, isPretty: Boolean = true): Unit {
        if (isLoggable(4)) {
            if (isPretty) {
                Logger.i(msg.toString())
            } else {
                printLog(Log.DEBUG, tag, msg.toString())
            }
        }
    }

    /**
     * Output goes through warn, so the text also needs level 5 to appear. Input that fails to
     * parse is printed unchanged.
     */
    fun json(jsonStr: String, isPretty: Boolean = true): Unit {
        if (!isLoggable(4)) {
            return
        }
        if (TextUtils.isEmpty(jsonStr)) {
            warn("Empty/Null json content", isPretty)
            return
        }
        try {
            // Trims characters at or below ' ' from both ends. With "  {}\n", startIndex stops at
            // 2 and endIndex stops at 3. An all-whitespace string leaves an empty slice, which
            // falls through to warn(jsonStr).
            var startIndex = 0
            var endIndex = jsonStr.length - 1
            var startFound = false
            while (startIndex <= endIndex) {
                val startSpace = jsonStr[if (!startFound) startIndex else endIndex] <= ' '
                if (!startFound) {
                    if (!startSpace) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else if (!startSpace) {
                    break
                } else {
                    endIndex--
                }
            }
            // endIndex + 1 is exclusive, so the final non-space character is kept.
            val jsonContent = jsonStr.subSequence(startIndex, endIndex + 1).toString()
            if (jsonContent.startsWith("{")) {
                val json = JSONObject(jsonContent)
                val message = json.toString(2)
                warn(message, isPretty)
                return
            }
            if (jsonContent.startsWith("[")) {
                val jsonArray = JSONArray(jsonContent)
                val message = jsonArray.toString(2)
                warn(message, isPretty)
                return
            }
            // Content that starts with neither '{' nor '[' is logged raw.
            warn(jsonStr, isPretty)
        } catch (e: JSONException) {
            warn(jsonStr, isPretty)
        }

    }

    /**
     * Writes the stack trace to stderr, then logs t.toString() through error.
     */
    fun printThrowable(t: Throwable) {
        if (isLoggable(1)) {
            t.printStackTrace()
            LogUtil.error(t)
        }
    }

    /**
     * Toggled between 0 and 1 by printLog to index prefixes.
     */
    private var prefixIndex = 0

    private val prefixes = arrayOf(". ", " .")

}
