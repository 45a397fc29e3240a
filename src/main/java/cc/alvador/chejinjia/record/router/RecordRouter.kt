/*
 * Builds RouteNavigator instances for the record screens, each carrying sf, hphm and sometimes
 * condition as string extras. The build functions return a navigator for the caller to navigate
 * later. The open detail functions navigate at once with an activity and cast the result to a
 * fragment for use as a pager page. buildDetailRoute turns an OrderSourceInfo into an H5 page path
 * and asks IH5Service for a navigator to it.
 */
package cc.alvador.chejinjia.record.router

import android.app.Activity
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.view.recycler.RecyclerFragment
import cc.alvador.chejinjia.record.query.QueryRecordFragment
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.util.ResourceUtils

object RecordRouter {

    fun buildDealSuccessRoute(sf: String, hphm: String) =
            RouteNavigator("/record/dealSuccess").apply {
                withString("sf", sf)
                withString("hphm", hphm)
            }


    fun buildQueryRecordRoute(sf: String, hphm: String) =
            RouteNavigator("/record/queryRecord").apply {
                withString("sf", sf)
                withString("hphm", hphm)
            }


    /**
     * The route must produce a QueryRecordFragment, otherwise the cast throws ClassCastException.
     */
    fun openQueryRecordDetail(activity: Activity, sf: String, hphm: String, condition: String): QueryRecordFragment =
            RouteNavigator("/record/queryRecordDetail").apply {
                withString("sf", sf)
                withString("hphm", hphm)
                withString("condition", condition)
            }.navigate(activity) as QueryRecordFragment

    /**
     * Same pattern as openQueryRecordDetail, but the result is only cast to a generic
     * RecyclerFragment.
     */
    fun openQuoteRecordDetail(activity: Activity, sf: String, hphm: String, condition: String): RecyclerFragment<*, *> =
            RouteNavigator("/record/quoteRecordDetail").apply {
                withString("sf", sf)
                withString("hphm", hphm)
                withString("condition", condition)
            }.navigate(activity) as RecyclerFragment<*, *>


    fun buildQuoteRecordRoute(sf: String, hphm: String, condition: String) =
            RouteNavigator("/record/quoteRecord").apply {
                withString("sf", sf)
                withString("hphm", hphm)
                withString("condition", condition)
            }


    /**
     * Returns null when no IH5Service is registered.
     */
    fun buildDetailRoute(param: OrderSourceInfo): RouteNavigator? {
        // Resolves the H5 page path for the record's business type
        val path = when (param.type) {
            610 -> "weizhang/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            321 -> {
                // source chooses between two insurance order pages. Any other source gives an
                // empty path, as does an unknown type.
                if (param.source == 0) {
                    "insuranceIndex/#/insuranceOrder/${param.orderSn}"
                } else if (param.source == 1) {
                    "insuranceIndex/#/xiaoMaInsuranceOrder/${param.orderSn}"
                } else {
                    ""
                }
            }
            620 -> "guzhi/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            630 -> "diya/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            311 -> "quotationNianjianDaibanDetail/#/detail/${param.orderSn}"
            312 -> "quotationNianjianDaibanDetail/#/detail/${param.orderSn}"
            313 -> "quotationNianjianYuyueDetail/#/detail/${param.orderSn}"
            640 -> "weiBaoReport/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            660 -> "yanbao/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            680 -> "licensePoints/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            else -> ""
        }
        // Every path, including an empty one, is passed on with the common_green_07 color and the
        // caller's fromPage.
        return RouteManager.route(IH5Service::class.java)?.toH5Activity(path, ResourceUtils.getColor(R.color.common_green_07), "", param.fromPage)
    }

}
