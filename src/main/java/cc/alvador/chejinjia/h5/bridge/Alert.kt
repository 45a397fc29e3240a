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
        // The whole args JSON is shown verbatim, e.g. {"msg":"x"}, and also logged as an error.
        val message = args.toString()
        LogUtil.error(message)
        host.activity?.showMessage(message)
    }
}
