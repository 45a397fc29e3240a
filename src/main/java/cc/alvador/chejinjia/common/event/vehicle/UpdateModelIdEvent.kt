package cc.alvador.chejinjia.common.event.vehicle

import cc.alvador.chejinjia.common.entity.VehicleModelEntity

/**
 * 更新车型ID事件
 * Class: [UpdateModelIdEvent]
 */
class UpdateModelIdEvent(
        /**
         * 数据
         */
        val data: VehicleModelEntity
)
