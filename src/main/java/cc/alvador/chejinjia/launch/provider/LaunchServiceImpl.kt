/*
 * Implements ILaunchService by returning request builders from UserApi and routes from
 * RouteRegistry, keeping no state of its own; init only calls the interface's default, and the
 * caller decides when each returned request or route is executed.
 */
package cc.alvador.chejinjia.launch.provider

import android.content.Context

import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.chejinjia.launch.api.UserApi
import cc.alvador.chejinjia.launch.route.RouteRegistry
import cc.alvador.lib.net.retrofit.request.PutRequest
import cc.alvador.lib.route.RouteNavigator

class LaunchServiceImpl : ILaunchService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun getSplashConfig(): PutRequest {
        return UserApi.authRequest()
    }

    override fun toWelcomePage(): RouteNavigator {
        return RouteRegistry.loginRoute()
    }

    override fun toPrivacyPage(): RouteNavigator {
        return RouteRegistry.splashRoute()
    }

    override fun getLaunchConfig(): PutRequest {
        return UserApi.logout()
    }
}
