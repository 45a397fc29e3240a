package cc.alvador.chejinjia.vehicle.entity

import cc.alvador.chejinjia.common.entity.PageResult

/**
 * 车牌识别记录分页实体
 */
class PlateInfoListEntity : PageResult<PlateInfoEntity>()
