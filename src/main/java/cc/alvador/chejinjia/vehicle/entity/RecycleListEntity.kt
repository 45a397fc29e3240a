/*
 * Pairs a supervisor flag with a list of vehicle recycling reports.
 */
package cc.alvador.chejinjia.vehicle.entity

/**
 * 车辆回收列表实体
 */
class RecycleListEntity {

    var isSupervisor: Boolean = false
    var list:ArrayList<VehicleRecyclingEntity> = arrayListOf()
    }
