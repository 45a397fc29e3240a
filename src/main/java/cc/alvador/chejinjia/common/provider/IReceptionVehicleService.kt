/*
 * Defines the reception-flow entry points that callers reach through IServiceProvider routing.
 * Each navigation method returns a RouteNavigator for the caller to act on. toVehicleDetail may
 * return null, so callers must handle that case.
 */
package cc.alvador.chejinjia.common.provider

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator

/**
 * 进厂处理Provider
 */
interface IReceptionVehicleService : IServiceProvider {
    /**
     * 跳转到前台流程
     */
    fun toReceptionPage(
        type: String, name: String,
        info: TopVehicleInfoEntity?
    ): RouteNavigator

    /**
     * 跳转到前台流程,仅提供列表页面
     * @param first 来源
     */
    fun toReceptionList(first: String, second: String): RouteNavigator

    /**
     * 跳转到编辑页面
     */
    fun toReceptionEdit(
        type: String, name: String,
        info: TopVehicleInfoEntity?
    ): RouteNavigator

    /**
     * Returns a GetRequest for one order's reception data instead of navigating, so the caller
     * decides when to run it.
     */
    fun getReceptionData(order: String, source: String): GetRequest

    /**
     * 跳转到车辆信息
     * @param vehicleId 车辆ID
     * @param source 数据来源
     */
    fun toVehicleDetail(vehicleId: String, source: String): RouteNavigator?
}
