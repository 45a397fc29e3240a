package cc.alvador.chejinjia.vehicle.entity

import cc.alvador.lib.businessweak.paging.PagedList

/**
 * 车辆分页实体类
 */
class VehicleItemListEntity : PagedList<VehicleItemEntity>()
