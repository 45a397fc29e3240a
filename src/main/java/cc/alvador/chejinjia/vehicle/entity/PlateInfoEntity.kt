package cc.alvador.chejinjia.vehicle.entity

/**
 * 车牌识别记录实体
 */
class PlateInfoEntity {
    //车牌
    var hphm: String = ""
    //省份
    var sf: String = ""
    //车辆进入次数
    var enterNum: Int = 0
    //创建时间
    var createdAt: String = ""
}
