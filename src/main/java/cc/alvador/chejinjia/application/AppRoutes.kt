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

        // search

        // vehicle

        // receptionvehicle
        Router.register("/receptionVehicle/receptionVehicle", cc.alvador.chejinjia.receptionvehicle.ReceptionVehicleActivity::class.java)
        Router.register("/receptionVehicle/ownerAndContactInfo", cc.alvador.chejinjia.receptionvehicle.driver.OwnerAndContactActivity::class.java)
        Router.register("/receptionVehicle/owner", cc.alvador.chejinjia.receptionvehicle.driver.OwnerActivity::class.java)
        Router.register("/receptionVehicle/contact", cc.alvador.chejinjia.receptionvehicle.driver.ContactActivity::class.java)
        Router.register("/receptionVehicle/mileageAndMaintenance", cc.alvador.chejinjia.receptionvehicle.mileage.MileageAndMaintenanceActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IReceptionVehicleService::class.java) { cc.alvador.chejinjia.receptionvehicle.provider.ReceptionVehicleServiceImpl() }

        // product
        Router.register("/product/drivingLicenseQuery", cc.alvador.chejinjia.product.drivinglicense.DrivingLicenseQueryActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IProductService::class.java) { cc.alvador.chejinjia.product.provider.ProductServiceImpl() }
    }
}
