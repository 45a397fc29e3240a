/*
 * Opens the quote-record page through the routed record service. It passes the sf, hphm and
 * condition fields of args, with condition read as an integer and sent on as text, e.g. 3 becomes
 * "3".
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.route.RouteManager
import org.json.JSONObject

/**
 * 显示维修列表
 */
class ShowServiceList(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorShowServiceList"

    override fun handle(args: JSONObject) {
        val service = RouteManager.getService(IRecordService::class.java)

        // getString and getInt throw JSONException when a key is missing, so the page must send
        // all three.
        val navigator = service?.toQuoteRecord(
            args.getString("sf"),
            args.getString("hphm"),
            args.getInt("condition").toString()
        )

        routeNavigation(navigator)
    }
}
