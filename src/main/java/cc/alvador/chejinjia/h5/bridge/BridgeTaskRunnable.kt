package cc.alvador.chejinjia.h5.bridge

import cc.alvador.lib.util.LogUtil
import org.json.JSONObject

/**
 * Runs one page call on the UI thread; a handler's failure (e.g. a missing argument) is only
 * logged, so one bad call does not take the page down.
 */
class BridgeTaskRunnable(
    private val bridge: BridgeH5,
    private val methodName: String,
    private val json: JSONObject
) : Runnable {
    override fun run() {
        try {
            bridge.distributeTask(methodName, json)
        } catch (e: Exception) {
            LogUtil.error("H5和Native交互异常：" + e.message)
        }
    }
}
