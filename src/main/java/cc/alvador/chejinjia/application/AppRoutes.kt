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
        Router.register("/vehicle/vehicle", cc.alvador.chejinjia.vehicle.VehicleFragment::class.java)
        Router.register("/vehicle/group", cc.alvador.chejinjia.vehicle.group.VehicleGroupFragment::class.java)
        Router.register("/vehicle/search", cc.alvador.chejinjia.vehicle.search.VehicleSearchFragment::class.java)
        Router.register("/vehicle/index", cc.alvador.chejinjia.vehicle.index.VehicleIndexActivity::class.java)
        Router.register("/vehicle/data", cc.alvador.chejinjia.vehicle.data.VehicleDataActivity::class.java)
        Router.register("/vehicle/customerTag", cc.alvador.chejinjia.vehicle.tag.VehicleTagActivity::class.java)
        Router.register("/vehicle/reservation", cc.alvador.chejinjia.vehicle.reservation.ReservationActivity::class.java)
        Router.register("/vehicle/reservationAddOrModify", cc.alvador.chejinjia.vehicle.reservation.AddOrModifyReservationActivity::class.java)
        Router.register("/vehicle/enterRecord", cc.alvador.chejinjia.vehicle.enter.EnterRecordActivity::class.java)
        Router.register("/vehicle/groupDetail", cc.alvador.chejinjia.vehicle.group.VehicleGroupDetailActivity::class.java)
        Router.register("/vehicle/RecyclingStation", cc.alvador.chejinjia.vehicle.recycling.VehicleRecyclingStationActivity::class.java)
        Router.register("/vehicle/addedList", cc.alvador.chejinjia.vehicle.added.VehicleAddedDetailActivity::class.java)
        Router.register("/vehicle/updateInfo", cc.alvador.chejinjia.vehicle.update.UpdateVehicleInfoActivity::class.java)
        Router.register("/vehicle/confirmInfo", cc.alvador.chejinjia.vehicle.update.ConfirmVehicleInfoActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IVehicleService::class.java) { cc.alvador.chejinjia.vehicle.provider.VehicleServiceImpl() }

        // receptionvehicle

        // product
    }
}
