/*
 * Asks the IH5Service registered in AppRoutes for a route to another H5 activity and follows it.
 * url is required, and the optional data object travels as JSON text, or as an empty string when
 * it is missing.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.R
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import org.json.JSONObject

/**
 * 打开另一个H5页面：args {url, data}，data（可省略）作为 alvadorData 发给新页面
 */
class ShowWebViewBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorShowWebView"

    override fun handle(args: JSONObject) {
        val navigator = Router.getService(IH5Service::class.java)?.toH5Activity(
            args.getString("url"),
            ResourceUtils.getColor(R.color.common_green_07),
            args.optJSONObject("data")?.toString() ?: ""
        )
        routeNavigation(navigator)
    }
}
