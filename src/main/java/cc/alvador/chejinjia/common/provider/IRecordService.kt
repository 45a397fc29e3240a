package cc.alvador.chejinjia.common.provider

import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator

/**
 * 记录相关的provider
 */
interface IRecordService : IServiceProvider {
    /**
     * 跳转到线索录入步骤
     */
    fun toOrderSourceRecord(info: OrderSourceInfo): RouteNavigator?

    /**
     * 跳转到请求下单记录
     */
    fun toDealSuccessRecord(first: String = "", second: String = ""): RouteNavigator

    /**
     * 跳转到报价记录
     */
    fun toQuoteRecord(first: String = "", second: String = "", third: String = ""): RouteNavigator

    /**
     * 跳转到查询记录
     */
    fun toQueryRecord(first: String = "", second: String = ""): RouteNavigator
}
