/*
 * Handles the H5 back request: steps the web view back through its history, or shows the H5
 * loading view when there is no history.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import org.json.JSONObject

/**
 * 回退
 */
class Back(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorBack"

    override fun handle(args: JSONObject) {
        if (host.webView?.canGoBack() == true) {
            host.webView?.goBack()
        } else {
            host.h5View?.showLoading()
        }
    }
}
