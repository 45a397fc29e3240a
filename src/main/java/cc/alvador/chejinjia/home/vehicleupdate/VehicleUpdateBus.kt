/*
 * Gives one named LiveEventBus channel carrying vehicle update results, with a result code and the
 * receiving user's id.
 */
package cc.alvador.chejinjia.home.vehicleupdate

import cc.alvador.lib.lifecycle.bus.LiveEventBus

/**
 * 车辆信息更新成功事件
 */
object VehicleUpdateBus {

    /** 车辆信息更新结果 */
    class UpdateResult(
        val resultCode: Int,
        /** 接待人id*/
        val receptionUserId: String
    )

    /**车辆信息更新成功通道*/
    fun getUpdateVehicleBus(): LiveEventBus.Event<UpdateResult> {
        return LiveEventBus.getChannel("_update_vehicle_info_success")
    }

}
