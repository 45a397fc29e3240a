/*
 * Maps product type codes to an icon, a full name and a short label, and maps order status and
 * customer type codes to display text. Unknown codes give null for the icon and "" for the texts.
 * The three product tables cover different codes, so each table must be updated separately. For
 * example, 311 has an icon and a name but its label is "", 312 has only a name, and 690 has only a
 * name.
 */
package cc.alvador.chejinjia.common.product

import android.graphics.drawable.Drawable
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils

/**
 * 产品信息通用方法
 */
object ProductInfo {

    fun getProductIcon(type: Int): Drawable? {
        val resId: Int
        when (type) {
            610 -> resId = R.drawable.ic_common_product_violation_query
            680 -> resId = R.drawable.ic_common_product_driving_license
            630 -> resId = R.drawable.ic_common_product_mortgage_status
            620 -> resId = R.drawable.ic_common_product_vehicle_valuation
            310, 311 -> resId = R.drawable.ic_common_product_annual_inspection_agent
            313 -> resId = R.drawable.ic_common_product_annual_inspection_reservation
            320 -> resId = R.drawable.ic_common_product_vehicle_insurance
            660 -> resId = R.drawable.ic_common_product_extended_warranty
            640 -> resId = R.drawable.ic_common_product_maintenance_record
            641 -> resId = R.drawable.common_product_store_4s_service
            else -> resId = -1
        }
        // -1 marks an unmatched type, so ResourceUtils.getDrawable is called only with a drawable
        // from the table.
        if (resId == -1) {
            return null
        }
        return ResourceUtils.getDrawable(resId)
    }

    fun getProductName(type: Int): String {
        val name: String
        when (type) {
            610 -> name = "违章查询"
            620 -> name = "车辆估值"
            310, 311, 312 -> name = "年检代办"
            313 -> name = "预约自助年检"
            320 -> name = "车险"
            680 -> name = "驾照"
            630 -> name = "抵押状态"
            660 -> name = "延保"
            640 -> name = "维保记录"
            641 -> name = "4S店服务"
            670 -> name = "生日"
            690 -> name = "车险保单查询"
            else -> name = ""
        }
        return name
    }

    fun getProductLabel(type: Int): String {
        val name: String
        when (type) {
            610 -> name = "违章"
            620 -> name = "估值"
            310 -> name = "年检"
            320 -> name = "车险"
            680 -> name = "驾照"
            630 -> name = "抵押"
            660 -> name = "延保"
            640 -> name = "维保"
            641 -> name = "4S店服务"
            670 -> name = "生日"
            else -> name = ""
        }
        return name
    }

    /**
     * Only statuses 10 to 50 have text. Any other status, such as 0, gives "".
     */
    fun getOrderStatusText(status: Int): String {
        val statusText: String
        when (status) {
            10 // 已报价
            -> statusText = "已报价"
            20// 待支付
            -> statusText = "待支付"
            // Statuses 30 and 40 both show 已支付.
            30, 40// 已支付
            -> statusText = "已支付"
            50 // 已成交
            -> statusText = "已成交"
            else -> statusText = ""
        }
        return statusText
    }

    /**
     * Only 1 and 2 are known. Any other value, including 0, gives "".
     */
    fun getCustomerType(customerType: Int): String {
        var type: String
        when (customerType) {
            1 -> type = "非客户"
            2 -> type = "客户"
            else -> type = ""
        }
        return type
    }

}
