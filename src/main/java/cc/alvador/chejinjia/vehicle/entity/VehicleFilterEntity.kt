package cc.alvador.chejinjia.vehicle.entity

/**
 * 车辆列表筛选条件实体模型
 */
data class VehicleFilterEntity(val filterNameResId: Int,//条件名称
                               val normalImgResId: Int,//未选中图片
                               val selectImgResId: Int,//选中图片
                               var isSelect: Boolean //是否选中
)
