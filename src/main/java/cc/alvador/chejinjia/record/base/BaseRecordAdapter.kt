/*
 * Binds one record row in item_record. The row shows the plate, the formatted creation time, the
 * brand image, and a title, icon and price. The title and icon are both chosen from the same
 * businessNumber, so any new business code needs an entry in both lookups. Subclasses can change
 * only the price text, by overriding formatPrice.
 */
package cc.alvador.chejinjia.record.base

import android.widget.ImageView
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.entity.RecordInfo.RecordItem
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 记录页面的 Adapter 基类
 */
open class BaseRecordAdapter : MyBaseAdapter<RecordItem>(R.layout.item_record) {

    /**
     * 页面类型
     */
    var viewType = 0

    override fun convert(helper: BaseViewHolder, item: RecordItem) {
        // The plate text is sf followed directly by hphm, with no separator.
        helper.setText(R.id.tvPlateNum, item.sf + item.hphm)
                .setText(R.id.tvTime, TimeFormatter.formatDateString(item.createdAt))
                .setText(R.id.tvName, getBusinessTitle(item.businessNumber))
                .setText(R.id.tvPrice, formatPrice(item))

        helper.getView<ImageView>(R.id.ivBrandIcon).load(item.brandImg)
        // Icon resources are loaded through the same load extension used for the brand image URL.
        helper.getView<ImageView>(R.id.ivIcon).load(getIconRes(item.businessNumber))
    }

    /**
     * 格式化价格
     */
    protected open fun formatPrice(item: RecordItem) = "${item.orderMoney} 元"

    /**
     * Returns an empty title for any code not listed, so an unknown business shows a blank name
     * rather than failing.
     */
    private fun getBusinessTitle(type: Int): String {
        return when (type) {
            321 -> "车险"
            311 -> "代办上线年检"
            312 -> "代办免上线年检"
            313 -> "年检预约"
            610 -> "违章查询"
            620 -> "估值查询"
            630 -> "抵押查询"
            640 -> "维保查询"
            660 -> "延保查询"
            680 -> "驾照查询"
            else -> ""
        }
    }

    /**
     * Codes 311, 312 and 313 all share the annual inspection icon. Any unlisted code falls back to
     * the default vehicle brand drawable, while its title is blank.
     */
    private fun getIconRes(type: Int): Int {
        return when (type) {
            321 -> R.drawable.ic_common_record_vehicle_insurance
            311 -> R.drawable.ic_common_record_annual_inspection
            312 -> R.drawable.ic_common_record_annual_inspection
            313 -> R.drawable.ic_common_record_annual_inspection
            610 -> R.drawable.ic_common_record_violation_query
            620 -> R.drawable.ic_common_record_vehicle_valuation
            630 -> R.drawable.ic_common_record_mortgage_status
            640 -> R.drawable.ic_common_record_maintenance_record
            660 -> R.drawable.ic_common_record_extended_warranty
            680 -> R.drawable.ic_common_record_driving_license
            else -> R.drawable.common_vehicle_brand_default
        }
    }
}
