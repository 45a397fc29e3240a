package cc.alvador.chejinjia.record.router

import android.app.Activity
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.view.recycler.BaseRecyclerFragment
import cc.alvador.chejinjia.record.query.QueryRecordFragment
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.util.ResourceUtils

object RecordRouter {

    fun buildDealSuccessRoute(sf: String, hphm: String) =
            RouteNavigator("/record/dealSuccess").apply {
                withString("", sf)
                withString("", hphm)
            }


    fun buildQueryRecordRoute(sf: String, hphm: String) =
            RouteNavigator("/record/queryRecord").apply {
                withString("", sf)
                withString("", hphm)
            }


    fun openQueryRecordDetail(activity: Activity, sf: String, hphm: String, condition: String): QueryRecordFragment =
            RouteNavigator("/record/queryRecordDetail").apply {
                withString("", sf)
                withString("", hphm)
                withString("condition", condition)
            }.navigate(activity) as QueryRecordFragment

    fun openQuoteRecordDetail(activity: Activity, sf: String, hphm: String, condition: String): BaseRecyclerFragment<*, *> =
            RouteNavigator("/record/quoteRecordDetail").apply {
                withString("", sf)
                withString("", hphm)
                withString("condition", condition)
            }.navigate(activity) as BaseRecyclerFragment<*, *>


    fun buildQuoteRecordRoute(sf: String, hphm: String, condition: String) =
            RouteNavigator("/record/quoteRecord").apply {
                withString("", sf)
                withString("", hphm)
                withString("condition", condition)
            }


    fun buildDetailRoute(param: OrderSourceInfo): RouteNavigator? {
        // Resolves the H5 page path for the record's business type
        val path = when (param.type) {
            610 -> "weizhang/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            321 -> {
                if (param.source == 0) {
                    "insuranceIndex/#/insuranceOrder/${param.orderSn}"
                } else if (param.source == 1) {
                    "insuranceIndex/#/xiaoMaInsuranceOrder/${param.orderSn}"
                } else {
                    ""
                }
            }
            620 -> "?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            630 -> "?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            311 -> "quotationNianjianDaibanDetail/#/detail/${param.orderSn}"
            312 -> "quotationNianjianDaibanDetail/#/detail/${param.orderSn}"
            313 -> "quotationNianjianYuyueDetail/#/detail/${param.orderSn}"
            640 -> "?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            660 -> "?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            680 -> "licensePoints/?reportId=${param.reportNumber}&vehicleId=${param.vehicleId}&vehicleSource=${param.vehicleSource}"
            else -> ""
        }
        return RouteManager.route(IH5Service::class.java)?.toH5Activity(path, ResourceUtils.getColor(R.color.common_green_07), "", param.fromPage)
    }

}
