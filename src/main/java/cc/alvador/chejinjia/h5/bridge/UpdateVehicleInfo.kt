/*
 * Parses args as a TopVehicleInfoEntity on a background thread using Anko's doAsync. It posts the
 * result to the event channel returned by the routed vehicle service's getVehicleEvents. Nothing
 * is posted when the service or channel is missing or when parsing yields null.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.util.JsonUtils
import org.jetbrains.anko.doAsync
import org.json.JSONObject

/**
 * 更新车辆信息
 */
class UpdateVehicleInfo(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorUpdateVehicleInfo"

    override fun handle(args: JSONObject) {

        // 在后台线程中解析并分发车辆信息
        doAsync {
            val vehicleInfo = JsonUtils.fromJson(args.toString(), TopVehicleInfoEntity::class.java)


            vehicleInfo?.let {
                RouteManager.getService(IVehicleService::class.java)?.getVehicleEvents()?.post(vehicleInfo)
            }
        }
    }
}
