/*
 * Maps a numeric service type to a relative web-app path and opens it in the shared web-app
 * screen, passing the plate as JSON. showVehicleService builds a bare Vehicle from province and
 * plate and delegates to routeVehicleService. Mortgage and maintenance-record queries first show a
 * ProductQueryDialog quoting a fee and open the page only on confirm. Driving-licence queries go
 * to a native screen via IProductNavigation, and unknown types do nothing.
 */
package cc.alvador.chejinjia.product.provider

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.view.View
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.constant.ServiceType
import cc.alvador.chejinjia.common.constant.UrlConfig
import cc.alvador.chejinjia.common.entity.Vehicle
import cc.alvador.chejinjia.common.provider.IProductNavigation
import cc.alvador.chejinjia.common.provider.IProductService
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtil
import org.json.JSONObject

class ProductService : IProductService {

    override fun showVehicleService(activity: FragmentActivity, serverType: Int, sf: String, hphm: String, fromPage: String) {
        val mVehicle = Vehicle()
        mVehicle.sf = sf
        mVehicle.hphm = hphm
        // The price arguments are empty strings here, and they are concatenated into the dialog
        // text unchanged.
        routeVehicleService(activity, serverType, mVehicle, "", "", fromPage)
    }

    override fun routeVehicleService(activity: FragmentActivity, serverType: Int, vehicle: Vehicle, mortgageStatusPrice: String, maintenanceRecordPrice: String, fromPage: String) {
        val url: String
        val type = ServiceType
        // All three annual-inspection types share one analysis page, and the type itself is not
        // passed on to it.
        if (serverType == type.ANNUAL_INSPECTION) {
            url = "nativeNianjian/#/analysis"
        } else if (serverType == type.ANNUAL_INSPECTION_AGENCY) {
            url = "nativeNianjian/#/analysis"

        } else if (serverType == type.ANNUAL_INSPECTION_FULL_AGENCY) {
            url = "nativeNianjian/#/analysis"
        } else if (serverType == type.ANNUAL_INSPECTION_APPOINTMENT) {
            url = "nativeNianjianOrder/#/stationList"
        } else if (serverType == type.INSURANCE) {
            url = "alvadorInsurance/"
        } else if (serverType == type.EXTENDED_WARRANTY) {
            url = "yanbao/"
        } else if (serverType == type.VIOLATION) { //车辆违章

            url = "weizhang/"
        } else if (serverType == type.VALUATION) { //车辆估值

            url = "guzhi/"
        } else if (serverType == type.MORTGAGE) { //车辆抵押信息

            url = "diya/"
        } else if (serverType == type.MAINTENANCE_RECORD) { //车辆维修保养记录


            url = "weibao/"
        } else if (serverType == type.DRIVING_LICENSE) {

            //驾驶证
            Router.getService(IProductNavigation::class.java)?.apply {
                toDrivingLicenseQuery(activity, vehicle.sf, vehicle.hphm, vehicle.brand_img, false)
            }
            return

        } else {
            return
        }

        // The dialog is built for every web type but shown only for mortgage and maintenance; its
        // confirm listener captures url so the page opens after the user accepts.
        val mProductQueryDialog = ProductQueryDialog()
        mProductQueryDialog.setOnConfirmClickListener(View.OnClickListener {
            openWebApp(activity, url, vehicle, fromPage)
        })

        if (serverType == ServiceType.MORTGAGE) { //车辆抵押信息
            val message = "查询车辆是否抵押，查询费" + mortgageStatusPrice + "元"
            mProductQueryDialog.show(activity.supportFragmentManager, "抵押状态查询", message)
        } else if (serverType == ServiceType.MAINTENANCE_RECORD) {
            // Example: a price of 30 gives the fee line 查询费30元, followed by a second line saying
            // that no record or a failed query is not charged.
            val message = "查询车辆在4S店的维修保养记录，查询费" + maintenanceRecordPrice + "元\n无维修保养记录或查询失败，不收费"
            mProductQueryDialog.show(activity.supportFragmentManager, "维保记录查询", message)
        } else {
            openWebApp(activity, url, vehicle, fromPage)
        }

    }

    /**
     * 打开微应用
     *
     * @param url 路由
     */
    private fun openWebApp(activity: Activity, url: String, vehicle: Vehicle, fromPage: String) {
        // Only province and plate travel to the page, serialised as a JSON string; the relative
        // url is appended to WEB_APP_BASE_URL.
        val webData = JSONObject().put("sf", vehicle.sf).put("hphm", vehicle.hphm)

        RouteRequest("/common/webAppActivity")
                .withString("indexUrl", UrlConfig.WEB_APP_BASE_URL + url).withInt("titleBgColor", ResourceUtil.getColor(R.color.green07)).withString("webData", webData.toString())
                .withString("fromPage", fromPage)
                .navigate(activity)
    }

}
