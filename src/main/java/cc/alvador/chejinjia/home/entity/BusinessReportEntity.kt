/*
 * Plain record of one report entry: text, image addresses, integer flags, a count and a Long
 * timestamp, all defaulting to zero or empty strings.
 */
package cc.alvador.chejinjia.home.entity

/**
 * 商机申报记录
 */
class BusinessReportEntity {
    var id: Int = 0
    var hphm: String = ""
    var sf: String = ""//省份
    var brandImg: String = ""// 品牌图片地址
    var seriesName: String = ""// 车系名
    var content: String = ""
    var isSign: Int = 0
    var arrival: Int = 0
    var vehicleId: String = ""
    var vehicleSource: String = ""
    var reportNumber: String = ""//申报工单号
    var businessNumber: Int = 0//	商机数量
    var timeInt: Long = 0//	时间戳
    var businessDateCategory: String = ""//	时间显示
}
