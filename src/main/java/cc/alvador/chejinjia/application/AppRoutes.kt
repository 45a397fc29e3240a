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

        // h5

        // user

        // record

        // home
        Router.register("/home/home", cc.alvador.chejinjia.home.HomeFragment::class.java)
        Router.register("/home/business", cc.alvador.chejinjia.home.business.BusinessActivity::class.java)
        Router.register("/home/camera", cc.alvador.chejinjia.home.camera.CameraActivity::class.java)
        Router.register("/home/notice", cc.alvador.chejinjia.home.notice.NoticeActivity::class.java)
        Router.register("/home/noticeDetail", cc.alvador.chejinjia.home.notice.NoticeDetailActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IHomeService::class.java) { cc.alvador.chejinjia.home.provider.HomeServiceImpl() }

        // search
        Router.register("/search/searchVehicle", cc.alvador.chejinjia.search.SearchVehicleDialog::class.java)
        Router.register("/search/uploadVehicleLicense", cc.alvador.chejinjia.search.vehiclelicense.UploadVehicleLicenseActivity::class.java)
        Router.register("/search/vehicleLicenseInfo", cc.alvador.chejinjia.search.vehiclelicense.VehicleLicenseInfoActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.ISearchService::class.java) { cc.alvador.chejinjia.search.provider.SearchServiceImpl() }

        // vehicle

        // receptionvehicle

        // product
    }
}
