/*
 * Reads num, which throws when it is absent so that BridgeTaskRunnable only logs the failure, and
 * hands the number to PhoneCaller.callPhone only while the host still has an activity.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.util.PhoneCaller
import org.json.JSONObject

/**
 * 拨打电话：args {num}
 */
class PhoneCallBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorCall"

    override fun handle(args: JSONObject) {
        val num = args.getString("num")
        host.activity?.let { PhoneCaller.callPhone(it, num) }
    }
}
