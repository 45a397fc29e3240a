package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

/**
 * 首页服务
 */
interface IHomeService : IServiceProvider {
    /**
     * 跳转到 首页
     * @param tab 跳转到哪个tab
     * @param title 标题
     * @param url 地址
     * @param source 来源
     */
    fun toHomePage(tab: Int, title: String, url: String, source: String): RouteNavigator?

    /**
     * 获取首页fragment
     */
    fun getHomeFragment(activity: Activity): BaseFragment?
}
