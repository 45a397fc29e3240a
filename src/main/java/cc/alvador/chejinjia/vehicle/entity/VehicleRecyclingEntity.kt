package cc.alvador.chejinjia.vehicle.entity

import cc.alvador.chejinjia.common.entity.VehicleEntity

/**
 * 车辆回收列表实体
 */
class VehicleRecyclingEntity : VehicleEntity() {

    //举报人
    var user: String = ""

    //举报时间
    var createdAt: String = ""

    //举报原因
    var reason: String = ""
}
