package cc.alvador.chejinjia.product.route

import android.view.View
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.product.provider.PayConfirmDialog
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import org.json.JSONObject

object ProductRouter {

    /**
     * 构建h5的RouteNavigator
     */
    private fun h5Route(h5Path: String, sf: String, hphm: String, fromPage: String): RouteNavigator? {
        // sf and hphm reach the H5 page as one JSON string, such as {"sf":"A","hphm":"B"}.
        val jsonObject = JSONObject().put("sf", sf)
                .put("hphm", hphm)
        // This is null when no IH5Service is found. Callers then never invoke action.
        return Router.RouteManager.getService(IH5Service::class.java)
                ?.toH5Activity(h5Path, ResourceUtils.getColor(R.color.common_green_07), jsonObject.toString(), fromPage)
    }

    /**
     * 打开查询页面
     * @param supportFragmentManager FragmentManager
     */
    fun openQuery(supportFragmentManager: FragmentManager,
                  productCode: Int, sf: String, hphm: String, brandImg: String,
                  mortgageStatusPrice: String, maintenanceRecordPrice: String,
                  fromPage: String,
                  action: (RouteNavigator) -> Unit) {
        // Any product code not listed returns without calling action.
        val h5Path = when (productCode) {
            320 -> "alvadorInsurance/"
            // Code 680 skips both the dialog and H5. It passes the native route straight to
            // action, with is_single false and an empty driver id.
            680 -> return action(drivingLicenseRoute(sf, hphm, brandImg, false, ""))
            310, 311, 312 -> "nativeNianjian/#/analysis"// 年检服务
            313 -> "nativeNianjianOrder/#/stationList"// 我的年检的订单
            610 -> "weizhang/"// 违章查询
            660 -> "yanbao/"// 延保
            630 -> "diya/"// 抵押
            620 -> "guzhi/"
            640 -> "weibao/"// 4S维保查询
            641 -> "serviceOf4S/"
            else -> return
        }
        // 支付确认后跳转到对应的H5界面
        val dialog = PayConfirmDialog()
        // The route is built only on click, so nothing navigates until the dialog is confirmed.
        dialog.setListener(View.OnClickListener {
            h5Route(h5Path, sf, hphm, fromPage)?.let { action(it) }
        })
        // Only 630 and 640 show the paid-query dialog; every other code navigates at once. Price
        // strings are inserted as given.
        when (productCode) {
            630 -> dialog.showConfirm(supportFragmentManager, "抵押状态查询", "查询车辆是否抵押，查询费${mortgageStatusPrice}元")
            640 -> dialog.showConfirm(supportFragmentManager, "维保记录查询", "查询车辆在4S店的维修保养记录，查询费${maintenanceRecordPrice}元\n无维修保养记录或查询失败，不收费")
            else -> h5Route(h5Path, sf, hphm, fromPage)?.let { action(it) }
        }
    }

    /**
     * 查证驾证路由
     */
    fun drivingLicenseRoute(sf: String, hphm: String, brandImg: String, is_single: Boolean, driverId: String) = RouteNavigator("/product/drivingLicenseQuery").apply {
        putString("sf", sf)
        putString("hphm", hphm)
        putString("brand_img", brandImg)
        putBoolean("is_single", is_single)
        putString("driver_id", driverId)
    }
}
