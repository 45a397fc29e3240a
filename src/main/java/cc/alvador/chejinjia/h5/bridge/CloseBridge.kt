package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import org.json.JSONObject

/**
 * 关闭此界面
 */
class CloseBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorClose"

    override fun handle(args: JSONObject) {
        // As Back without history: a page activity finishes, an embedded page stays.
        host.h5View?.showLoading()
    }
}
