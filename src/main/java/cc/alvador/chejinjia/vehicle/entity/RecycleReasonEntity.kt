package cc.alvador.chejinjia.vehicle.entity

/**
 * Description:回收原因
 */
class RecycleReasonEntity {

    /**
     * 原因内容
     */
    var reasonContent: String = ""

    /**
     * 是否是选中状态
     */
    var isSelected: Boolean = false
}
