/*
 * Declares a service-provider contract whose single operation opens the main screen.
 */
package cc.alvador.chejinjia.common.provider

import cc.alvador.lib.route.IServiceProvider

/**
 * 主导航跳转
 *
 */
interface IMainNavigation : IServiceProvider {

    fun openMain()
}
