/*
 * Builds the web-app path for an order or report detail from its service type and opens it in the
 * shared web-app screen with a green title bar. Orders are addressed by orderSn in the hash route,
 * reports by a reportId query string.
 */
package cc.alvador.chejinjia.record.provider

import android.support.v4.app.FragmentActivity
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.constant.ServiceType
import cc.alvador.chejinjia.common.constant.UrlConfig
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtil

class RecordService : IRecordService{


    /**
     * 跳转订单详情
     *
     * @param serverType 服务类型
     */
    override fun openOrderDetail(activity: FragmentActivity, serverType: Int, orderSn: String, reportNumber: String, insuranceType: Int, fromPage: String) {
        var url = ""
        // Report types append this query; for example, reportNumber R1 with VIOLATION gives
        // weizhang/?reportId=R1.
        val rNT = "?reportId=$reportNumber"
        val type = ServiceType
        when (serverType) {
            type.ANNUAL_INSPECTION_AGENCY -> url = "quotationNianjianDaibanDetail/#/detail/$orderSn"
            type.ANNUAL_INSPECTION_FULL_AGENCY -> url = "quotationNianjianDaibanDetail/#/detail/$orderSn"
            type.ANNUAL_INSPECTION_APPOINTMENT -> url = "quotationNianjianYuyueDetail/#/detail/$orderSn"
            // insuranceType 0 and 1 choose between two order pages; any other value leaves url
            // empty.
            type.INSURANCE_ORDER -> if (insuranceType == 0) {
                url = "insuranceIndex/#/insuranceOrder/$orderSn"
            } else if (insuranceType == 1) {
                url = "insuranceIndex/#/xiaoMaInsuranceOrder/$orderSn"
            }
            type.MAINTENANCE_RECORD -> url = "weiBaoReport/$rNT"
            type.VIOLATION -> url = "weizhang/$rNT"
            type.MORTGAGE -> url = "diya/$rNT"
            type.VALUATION -> url = "guzhi/$rNT"
            type.EXTENDED_WARRANTY -> url = "yanbao/$rNT"
            type.DRIVING_LICENSE -> url = "licensePoints/$rNT"
        }

        // Types not matched above keep the empty url, so the bare WEB_APP_BASE_URL is opened;
        // unlike the product flow, no webData is sent.
        RouteRequest("/common/webAppActivity")
                .withString("indexUrl", UrlConfig.WEB_APP_BASE_URL + url)
                .withInt("titleBgColor", ResourceUtil.getColor(R.color.green07))
                .withString("fromPage", fromPage)
                .navigate(activity)


    }


}
