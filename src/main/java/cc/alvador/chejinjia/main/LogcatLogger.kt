package cc.alvador.chejinjia.main

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.lib.util.LogUtil

/**
 * Only onSuccess is overridden, so just successful response bodies are written to the log.
 */
class LogcatLogger: StringCallback(){
    override fun onSuccess(msg: String) {
        LogUtil.info(msg)
    }
}
