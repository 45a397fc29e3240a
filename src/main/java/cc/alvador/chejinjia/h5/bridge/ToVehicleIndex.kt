/*
 * Opens the vehicle list through the routed vehicle service, using the sf, hphm and brandImg
 * fields of args and passing false as the fourth argument.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.route.RouteManager
import org.json.JSONObject

/**
 * 跳转车辆首页
 *
 */
class ToVehicleIndex(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorToVehicleIndex"
    override fun handle(args: JSONObject) {
        val service = RouteManager.getService(IVehicleService::class.java)
        // All three keys must be present, because getString throws JSONException for a missing
        // key.
        val navigator = service?.toVehicleList(
            args.getString("sf") ?: "",
            args.getString("hphm") ?: "",
            args.getString("brandImg") ?: "",
            false
        )
        routeNavigation(navigator)
    }
}
