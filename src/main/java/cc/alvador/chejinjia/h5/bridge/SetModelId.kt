/*
 * Parses the whole args object as a VehicleModelEntity and posts it on the default EventBus as an
 * UpdateModelIdEvent, so subscribers learn the model chosen in H5; when parsing yields null,
 * nothing is posted.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.entity.VehicleModelEntity
import cc.alvador.chejinjia.common.event.vehicle.UpdateModelIdEvent
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.util.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 设置车辆ModelId
 */
class SetModelId(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorSetModelId"

    override fun handle(args: JSONObject) {
        val vehicleModelEntity = JsonUtils.fromJson(args.toString(), VehicleModelEntity::class.java)

        vehicleModelEntity?.let {
            EventBus.getDefault().post(UpdateModelIdEvent(vehicleModelEntity))
        }
    }
}
