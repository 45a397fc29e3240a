package cc.alvador.chejinjia.vehicle.entity

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity

/**
 * 车辆信息是否更新实体
 */
class VehicleUpdateEntity {

    //是否更新
    var hasUpdate: Int = 0

    //最新信息实体
    var newTopVehicleInfo: TopVehicleInfoEntity = TopVehicleInfoEntity()
}
