/*
 * Holds counts of finished, quote, business opportunity and camera orders, plus a list of summary
 * messages. Each message has a plate, a title, content, a creation time and report details. The
 * list starts empty, not null.
 */
package cc.alvador.chejinjia.common.entity

class MessageSummary {
	// 已完成单的数量
	var finishedCount = 0
	// 待报价单数量
	var quoteCount = 0
	// 商机数量
	var businessOpportunityCount = 0
	// 摄像单数量
	var cameraCount = 0
	// 消息列表
	var messages: ArrayList<SummaryMessage> = ArrayList()
	var time = ""

	class SummaryMessage {
		var id = 0
		var type = 0
		// 省份
		var sf = ""
		// 车牌号码
		var hphm = ""
		var title = ""
		var content = ""
		// 创建时间
		var createdAt = ""
		var arrival = 0
		/**
		 * 车辆报案号
		 */
		var reportNumber = ""

		/**
		 * 车辆品牌图标
		 */
		var brandImg = ""

		/**
		 * 车型名称
		 */
		var seriesName = ""
	}
}
