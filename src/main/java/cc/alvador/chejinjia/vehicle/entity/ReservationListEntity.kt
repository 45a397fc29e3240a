package cc.alvador.chejinjia.vehicle.entity

import cc.alvador.chejinjia.common.entity.PageResult

/**
 * 预约记录列表实体
 */
class ReservationListEntity : PageResult<ReservationEntity>()
