package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.lib.lifecycle.bus.LiveEventBus
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

/**
 * 车辆状态位的Provider
 */
interface IVehicleService : IServiceProvider {
    /**
     * 跳转到车辆详情
     * @param vehicleId 车辆ID
     * @param time 最后车辆状态更新时间
     * @param source 来源
     */
    fun toVehicleInfo(vehicleId: Long, time: Long, source: String): RouteNavigator

    /**
     * 跳转到车辆状态页面
     * @param source 数据来源
     * @param userName 用户名
     * @param type 进入的车辆状态类型
     */
    fun toVehicleList(source: String, userName: String, type: String, orderPage: Boolean): RouteNavigator

    /**
     * 获取车辆状态位的fragment
     */
    fun getVehicleFragment(activity: Activity): BaseFragment

    /**
     * 获取LiveEvent，用于接收选中的车辆信息
     */
    fun getVehicleEvents(): LiveEventBus.Event<TopVehicleInfoEntity>

    /**
     * 获取车辆状态位列表的数据
     * @param type 车辆类型
     * @param source 数据来源
     */
    fun getVehicleData(type: String, source: String): PostRequest?

    /**
     * 获取车辆配置信息
     */
    fun getVehicleConfig(): GetRequest
}
