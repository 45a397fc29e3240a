package cc.alvador.chejinjia.common.route

import cc.alvador.lib.route.RouteNavigator

/**
 * Builds a new navigator to the home page on each call.
 */
object MainRoute {

    /**
     * 获取 首页 的 路由
     */
    fun getMainRoute() = RouteNavigator("/main/main")

}
