package cc.alvador.chejinjia.common.provider

import cc.alvador.lib.net.retrofit.request.PutRequest
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator

/**
 * 启动相关
 */
interface ILaunchService : IServiceProvider {
    /**
     * 跳转到欢迎页面
     */
    fun toWelcomePage(): RouteNavigator

    /**
     * 跳转到隐私页面
     */
    fun toPrivacyPage(): RouteNavigator

    /**
     * 获取启动配置
     */
    fun getLaunchConfig(): PutRequest

    /**
     * 获取启动页配置
     */
    fun getSplashConfig(): PutRequest
}
