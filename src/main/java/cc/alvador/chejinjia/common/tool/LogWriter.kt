/*
 * Sends each successful string response to the info log, overriding only onSuccess of
 * StringCallback.
 */
package cc.alvador.chejinjia.common.tool

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.lib.util.LogUtil

/**
 * 日志写入器
 */
class LogWriter : StringCallback() {
    override fun onSuccess(msg: String) {
        LogUtil.info(msg)
    }
}
