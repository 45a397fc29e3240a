package cc.alvador.chejinjia.vehicle.entity

/**
 * 车辆回收信息请求实体
 */
class RecycleEntity {
    /**
     * 回收举报记录Id
     */
    var recycleId: String = ""
}
