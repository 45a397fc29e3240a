/*
 * Binds one business report row. Each row shows the plate text, product label, content, series,
 * relative time, a camera arrival icon, a date-category label, the sign state and the brand logo.
 * convert does the full bind and registers click targets on flRight and clContent. convertPayloads
 * handles partial refreshes and redraws only the sign views. Both paths go through
 * updateSignStatus, so the sign display rules live in one place.
 */
package cc.alvador.chejinjia.home.business

import android.text.TextUtils
import android.widget.ImageView
import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.BusinessReportEntity
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class BusinessAdapter : MyBaseAdapter<BusinessReportEntity>(R.layout.item_business) {
    override fun convert(helper: BaseViewHolder, item: BusinessReportEntity) {
        helper.setText(R.id.tvPlateNum, item.sf + item.hphm)
                .setText(R.id.tvBusinessName, ProductInfo.getProductLabel(item.businessNumber))
                .setText(R.id.tvBusinessContent, item.content)
                .setText(R.id.tvSeriesName, item.seriesName)
                .setText(R.id.tvTime, TimeFormatter.formatRelativeTime(item.timeInt))
                .setGone(R.id.tvBusinessTimeCategary, !TextUtils.isEmpty(item.businessDateCategory))
                .addOnClickListener(R.id.flRight)
                .addOnClickListener(R.id.clContent)

        // 秒级时间戳转为毫秒
        val time: Long = if (item.timeInt.toString().length < 13) item.timeInt * 1000 else item.timeInt

        // The camera icon appears only when arrival is 1. Its image depends on whether the current
        // time is still on or before DateUtils.endOfDay of the millisecond time above. A report
        // from earlier today gets the true icon, and one from yesterday gets the false icon.
        if (item.arrival == 1) {
            helper.setGone(R.id.ivBusinessCamera, true)
            if(System.currentTimeMillis() <= DateUtils.endOfDay(time)) { //当天内
                helper.getView<ImageView>(R.id.ivBusinessCamera).load(R.drawable.ic_business_camera_true)
            } else {  //已过当天
                 helper.getView<ImageView>(R.id.ivBusinessCamera).load(R.drawable.ic_business_camera_false)
            }
        } else {
            helper.setGone(R.id.ivBusinessCamera, false)
        }

        // This block settles the category label's final visibility and overrides the setGone call
        // in the chain above. An empty or null category passes false; otherwise the label gets
        // true and the text.
        if (TextUtils.isEmpty(item.businessDateCategory)) {
            helper.setGone(R.id.tvBusinessTimeCategary, false)
        } else {
            helper
                    .setGone(R.id.tvBusinessTimeCategary, true)
                    .setText(R.id.tvBusinessTimeCategary, item.businessDateCategory)
        }

        updateSignStatus(helper, item.isSign)

        helper.getView<ImageView>(R.id.ivBusinessIcon).load(getBusinessIconRes(item.businessNumber))

        helper.getView<ImageView>(R.id.ivIcon)
                .load(item.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)
    }

    /**
     * After the base handling, the sign views are redrawn whatever the payload holds. This is how
     * a change to isSign alone can be shown without rebinding the row.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BusinessReportEntity, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        updateSignStatus(helper, item.isSign)
    }

    /**
     * A status of 1 counts as signed: the sign marker gets true, and the button reads "取消" with
     * the true icon. Any other value passes false and shows "标记" with the false icon.
     */
    private fun updateSignStatus(holder: BaseViewHolder, status: Int) {
        if (status == 1) {
            holder.setGone(R.id.ivBusinessSign, true)
                    .setText(R.id.tvSignStatus, "取消")
            holder.getView<ImageView>(R.id.ivSignStatus).load(R.drawable.ic_business_sign_true)
        } else {
            holder.setGone(R.id.ivBusinessSign, false)
                    .setText(R.id.tvSignStatus, "标记")
            holder.getView<ImageView>(R.id.ivSignStatus).load(R.drawable.ic_business_sign_false)
        }
    }

    /**
     * Only these six business numbers have icons; any other number returns 0, which is handed to
     * load unchanged.
     */
    private fun getBusinessIconRes(businessNumber: Int): Int {
        return when (businessNumber) {
            310 -> R.drawable.ic_common_product_annual_inspection_agent
            320 -> R.drawable.ic_common_product_vehicle_insurance
            610 -> R.drawable.ic_common_product_violation_query
            660 -> R.drawable.ic_common_product_extended_warranty
            670 -> R.drawable.ic_common_product_birthday
            680 -> R.drawable.ic_common_product_driving_license
            else -> 0
        }
    }
}
