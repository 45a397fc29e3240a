package cc.alvador.chejinjia.vehicle.entity

/**
 * 车辆标签实体
 */
class VehicleTagEntity {

    /**
     * 标签权重
     */
    var weight: Int = 0

    /**
     * 标签内容
     */
    var name:String = ""

    /**
     * 标签创建人Id
     */
    var userId: String = ""

    /**
     * 赞同的人ID
     */
    var likes: ArrayList<String> = arrayListOf()


    /**
     * 是否是点赞
     */
    var isLike: Boolean = false

    /**
     * 是否是标签创建用户
     */
    var isCurrentUserCreate: Boolean = false
}
