package cc.alvador.chejinjia.common.entity

/**
 * Unset fields keep these defaults: source 0 and fromPage "default".
 */
class OrderSourceInfo {
	// 来源, 0: 默认
	var source = 0
	// 订单类型
	var type = 0
	// 订单编号
	var orderSn = ""
	// 车辆报案号
	var reportNumber = ""
	// 入口页面, 默认为 default
	var fromPage = "default"
	/**
   * 车辆id
   */
	var vehicleId = ""

	/**
	 * 车辆来源
	 */
	var vehicleSource = ""
}
