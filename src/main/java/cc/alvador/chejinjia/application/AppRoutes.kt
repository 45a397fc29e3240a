/*
 * Builds the app's navigation table by calling Router once for each page path and once for each
 * module service, and only records mappings: nothing is looked up or started here. Pages are
 * grouped by module, and each group ends with exactly one registerService call that binds a
 * common.provider interface to that module's implementation. Router.register takes activities,
 * fragments and a dialog alike, so a path can resolve to any of these kinds. The H5 bridges and
 * the vehicle pages fetch IH5Service, IReceptionVehicleService and IRecordService through
 * Router.getService, so those calls find an implementation only after the matching line here has
 * run.
 */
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

    /**
     * Must have run before the first navigation or getService call. The service lambdas are not
     * invoked here, so no implementation object exists until Router calls its factory.
     */
    fun register() {
        // launch
        Router.register("/launch/splash", SplashActivity::class.java)
        // If a path is changed here, any route that still uses the old string no longer resolves,
        // so the literal has to change at its callers too.
        Router.register("/launch/guide", GuideActivity::class.java)
        Router.register("/launch/login", LoginActivity::class.java)
        // The factory lambda builds a new LaunchServiceImpl each time Router invokes it. Whether
        // callers share one instance depends on whether Router keeps the result.
        Router.registerService(ILaunchService::class.java) { LaunchServiceImpl() }

        // main
        Router.register("/main/main", cc.alvador.chejinjia.main.MainActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IMainService::class.java) {
            cc.alvador.chejinjia.provider.MainServiceImpl()
        }

        // h5
        Router.register("/h5/activity", cc.alvador.chejinjia.h5.impl.CommonH5Activity::class.java)
        // The H5 container is registered twice under separate paths, once as an activity and once
        // as a fragment, so callers choose the container kind by path.
        Router.register("/h5/fragment", cc.alvador.chejinjia.h5.impl.CommonH5Fragment::class.java)
        // ShowWebViewBridge opens further pages through this service's toH5Activity, so without
        // this binding its navigator is null.
        Router.registerService(cc.alvador.chejinjia.common.provider.IH5Service::class.java) { cc.alvador.chejinjia.h5.provider.H5ServiceImpl() }

        // user
        Router.register("/user/user", cc.alvador.chejinjia.user.UserFragment::class.java)
        Router.register("/user/account", cc.alvador.chejinjia.user.balance.AccountActivity::class.java)
        // The detail paths here and in the record group map to fragments, not activities, so
        // opening them depends on how Router hosts a fragment class.
        Router.register("/user/accountRecordDetail", cc.alvador.chejinjia.user.balance.AccountRecordFragment::class.java)
        Router.register("/user/recharge", cc.alvador.chejinjia.user.recharge.RechargeActivity::class.java)
        Router.register("/user/rechargeSuccess", cc.alvador.chejinjia.user.recharge.RechargeSuccessActivity::class.java)
        Router.register("/user/setting", cc.alvador.chejinjia.user.setting.SettingActivity::class.java)
        Router.register("/user/modifyPassword", cc.alvador.chejinjia.user.modifypwd.ModifyPasswordActivity::class.java)
        Router.register("/user/realName", cc.alvador.chejinjia.user.realname.RealNameActivity::class.java)
        Router.register("/user/feedback", cc.alvador.chejinjia.user.feedback.FeedbackActivity::class.java)
        Router.register("/user/about", cc.alvador.chejinjia.user.about.AboutActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IUserService::class.java) { cc.alvador.chejinjia.user.provider.UserServiceImpl() }

        // record
        Router.register("/record/quoteRecord", cc.alvador.chejinjia.record.quote.QuoteRecordActivity::class.java)
        Router.register("/record/quoteRecordDetail", cc.alvador.chejinjia.record.quote.QuoteRecordFragment::class.java)
        Router.register("/record/queryRecord", cc.alvador.chejinjia.record.query.QueryRecordActivity::class.java)
        Router.register("/record/queryRecordDetail", cc.alvador.chejinjia.record.query.QueryRecordFragment::class.java)
        Router.register("/record/dealSuccess", cc.alvador.chejinjia.record.deal.DealSuccessRecordActivity::class.java)
        // VehicleDataActivity and VehicleIndexActivity open query, quote, deal and order-source
        // records only through IRecordService. If it is absent, their ?.navigate calls do nothing.
        Router.registerService(cc.alvador.chejinjia.common.provider.IRecordService::class.java) { cc.alvador.chejinjia.record.provider.RecordServiceImpl() }

        // home
        Router.register("/home/home", cc.alvador.chejinjia.home.HomeFragment::class.java)
        Router.register("/home/business", cc.alvador.chejinjia.home.business.BusinessActivity::class.java)
        Router.register("/home/businessStatistics", cc.alvador.chejinjia.home.business.BusinessStatisticsActivity::class.java)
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
        Router.register("/vehicle/vehicle", cc.alvador.chejinjia.vehicle.VehicleFragment::class.java)
        Router.register("/vehicle/group", cc.alvador.chejinjia.vehicle.group.VehicleGroupFragment::class.java)
        Router.register("/vehicle/search", cc.alvador.chejinjia.vehicle.search.VehicleSearchFragment::class.java)
        // VehicleIndexActivity reads sf, hphm, brand_img and is_update_vehicle_info from its
        // route, so a route to this path should carry those extras.
        Router.register("/vehicle/index", cc.alvador.chejinjia.vehicle.index.VehicleIndexActivity::class.java)
        // VehicleDataActivity throws at start unless its route carries a vehicle_index parcelable.
        // VehicleIndexActivity opens it through VehicleRouter.buildDataRoute, passing its loaded
        // entity.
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
        Router.register("/receptionVehicle/receptionVehicle", cc.alvador.chejinjia.receptionvehicle.ReceptionVehicleActivity::class.java)
        Router.register("/receptionVehicle/ownerAndContactInfo", cc.alvador.chejinjia.receptionvehicle.driver.OwnerAndContactActivity::class.java)
        Router.register("/receptionVehicle/owner", cc.alvador.chejinjia.receptionvehicle.driver.OwnerActivity::class.java)
        Router.register("/receptionVehicle/contact", cc.alvador.chejinjia.receptionvehicle.driver.ContactActivity::class.java)
        Router.register("/receptionVehicle/mileageAndMaintenance", cc.alvador.chejinjia.receptionvehicle.mileage.MileageAndMaintenanceActivity::class.java)
        Router.register("/receptionVehicle/VehicleInsuranceInfo", cc.alvador.chejinjia.receptionvehicle.insurance.VehicleInsuranceInfoActivity::class.java)
        // Besides its navigation methods, VehicleDataActivity calls getReceptionData on this
        // service in onResume to refresh the completeness data of added vehicles.
        Router.registerService(cc.alvador.chejinjia.common.provider.IReceptionVehicleService::class.java) { cc.alvador.chejinjia.receptionvehicle.provider.ReceptionVehicleServiceImpl() }

        // product
        Router.register("/product/drivingLicenseQuery", cc.alvador.chejinjia.product.drivinglicense.DrivingLicenseQueryActivity::class.java)
        Router.registerService(cc.alvador.chejinjia.common.provider.IProductService::class.java) { cc.alvador.chejinjia.product.provider.ProductServiceImpl() }
    }
}
