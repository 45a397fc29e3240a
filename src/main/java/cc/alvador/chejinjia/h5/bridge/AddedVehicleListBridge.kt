/*
 * Handles the page's vehicle-list call by asking the router's vehicle service for a route from the
 * page's time range and optional type, then passing it to the base navigation.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.route.Router
import org.json.JSONException
import org.json.JSONObject

class AddedVehicleListBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String
        get() = "alvadorAddedVehicleList"

    @Throws(JSONException::class)
    override fun handle(args: JSONObject) {
        // getLong throws JSONException when startTime or endTime is missing, type defaults to
        // empty, and route stays null if the router returns no service.
        val route = Router.getService(IVehicleService::class.java)?.toVehicleInfo(
            args.getLong("startTime"),
            args.getLong("endTime"),
            args.optString("type", "")
        )

        routeNavigation(route)
    }
}
