/*
 * Defines the vehicle module's named event channels on `LiveEventBus`, one getter per event.
 * Publishers and observers share a channel only through these exact names.
 */
package cc.alvador.chejinjia.vehicle.event

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.lib.lifecycle.bus.LiveEventBus

/**
 * 简述：车辆模块事件定义
 */
object VehicleEventBus {

    /**
     * 车辆删除成功
     */
    fun deleteSuccessEvent(): LiveEventBus.Event<String> {
        // The delete event carries a `String` payload.
        return LiveEventBus.getChannel("vehicle_delete_success")
    }

    /**
     * 车辆信息更新
     */
    fun updateSuccessEvent(): LiveEventBus.Event<TopVehicleInfoEntity> {
        return LiveEventBus.getChannel("vehicle_update_vehicle_info_success")
    }
}
