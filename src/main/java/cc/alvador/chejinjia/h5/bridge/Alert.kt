package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.util.LogUtil
import org.json.JSONObject

/**
 * 弹出提示
 */
class Alert(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorAlert"

    override fun handle(args: JSONObject) {
        // The "msg" field of args, e.g. {"msg":"x"}, is shown and also logged as an error.
        val message = args.optString("msg")
        LogUtil.error(message)
        host.activity?.showMessage(message)
    }
}
