/*
 * Contract for refreshing the main screen's tabs and reporting the current tab.
 */
package cc.alvador.chejinjia.common.provider

import cc.alvador.lib.route.IServiceProvider

/**
 * 主页服务
 */
interface IMainService : IServiceProvider {
    fun refreshTabs()

    /**
     * 获取当前的tab
     */
    fun getCurrentTab(): String
}
