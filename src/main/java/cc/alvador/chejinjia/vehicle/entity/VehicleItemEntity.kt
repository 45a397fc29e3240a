/*
 * Lets a vehicle list mix time-label header rows with vehicle rows in a multi-item list.
 */
package cc.alvador.chejinjia.vehicle.entity

import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.lib.widget.multiitem.entity.MultiItemType

/**
 * 车辆列表子项实体类
 */
class VehicleItemEntity : VehicleEntity(), MultiItemType {
    companion object {
        const val ITEM_TYPE_TIME = 1
        const val ITEM_TYPE_VEHICLE = 2
    }

    /**
     * 时间标签
     */
    //是否是时间标签（若不为空则为时间标签）
    var timeLabel: String = ""

    /**
     * 获取类型
     */
    override fun getItemType(): Int {
        // An empty label gives ITEM_TYPE_VEHICLE (2), and any non-empty label gives ITEM_TYPE_TIME
        // (1).
        return if (timeLabel.isNotEmpty()) {
            ITEM_TYPE_TIME
        } else {
            ITEM_TYPE_VEHICLE
        }
    }
}
