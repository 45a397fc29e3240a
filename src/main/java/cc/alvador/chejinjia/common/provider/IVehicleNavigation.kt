package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.view.base.AbsView

/**
 * 车辆模块导航跳转
 *
 */
interface IVehicleNavigation : IServiceProvider {

    /**
     * 获取车辆View
     * @param activity Activity
     * @return AbsView
     */
    fun getVehicleView(activity: Activity): AbsView

    /**
     * 跳转至车辆搜索
     * @param activity Activity
     * @param goodsId String
     * @param extensionUid String
     * @param offerId String
     */
    fun toVehicleSearch(activity: Activity, goodsId: String, extensionUid: String, offerId: String)

    /**
     * 进入车辆详情
     * @param activity Activity
     * @param year Long
     * @param modelId Long
     * @param modelDistributionId String
     */
    fun toVehicleDetail(activity: Activity, year: Long, modelId: Long, modelDistributionId: String)
}
