package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.view.base.AbsView

/**
 * Service provider for the home module: it supplies the home view and opens pages according to
 * skipType.
 */
interface IHomeNavigation : IServiceProvider {

    /**
     * 获取首页View
     * @param activity Activity
     * @return AbsView
     */
    fun getHomeView(activity: Activity): AbsView

    /**
     * 按跳转类型进入页面
     * @param activity Activity
     * @param skipType Int
     * @param goodsId String
     * @param extensionUid String
     * @param recordId String
     */
    fun navigate(activity: Activity, skipType: Int, goodsId: String, extensionUid: String, recordId: String)
}
