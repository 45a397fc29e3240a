package cc.alvador.chejinjia.common.event.vehicle

import cc.alvador.chejinjia.common.entity.VehicleEntity

/**
 * 添加车辆事件
 * Class: [AddVehicleEvent]
 */
class AddVehicleEvent(
        /**
         * 车辆信息
         */
        val vehicle: VehicleEntity
)
