package cc.alvador.chejinjia.application

import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.chejinjia.launch.guide.GuideActivity
import cc.alvador.chejinjia.launch.login.LoginActivity
import cc.alvador.chejinjia.launch.provider.LaunchServiceImpl
import cc.alvador.chejinjia.launch.splash.SplashActivity
import cc.alvador.lib.route.Router

/**
 * The app's route table and service registry: every path → page and every I*Service → impl
 * that RouteNavigator and Router.getService look up. CJJApplication fills it once at start.
 */
object AppRoutes {

    fun register() {
        // launch
        Router.register("/launch/splash", SplashActivity::class.java)
        Router.register("/launch/guide", GuideActivity::class.java)
        Router.register("/launch/login", LoginActivity::class.java)
        Router.registerService(ILaunchService::class.java) { LaunchServiceImpl() }

        // main
        Router.register("/main/main", cc.alvador.chejinjia.main.MainActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IMainService::class.java) {
            cc.alvador.chejinjia.provider.MainServiceImpl()
        }

        // h5

        // user

        // record

        // home

        // search

        // vehicle

        // receptionvehicle

        // product
    }
}
