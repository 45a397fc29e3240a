/*
 * Binds quote record rows, extending BaseRecordAdapter's status and price text. Before rows bind,
 * the fragment pushes in the server's current time and viewType. A row with status 10 or 20 whose
 * lifeTime is earlier than that time is shown as expired. Otherwise the main status text and
 * colour come from the status, and a secondary status line is chosen by businessNumber.
 * formatPrice builds business 321 prices from company, amount and, for viewType 3, the commission.
 */
package cc.alvador.chejinjia.record.quote

import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.entity.RecordInfo
import cc.alvador.chejinjia.record.base.BaseRecordAdapter
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class QuoteRecordAdapter : BaseRecordAdapter() {

    /**
     * Stays 0 until the fragment sets it, so before the first response no row with a positive
     * lifeTime counts as expired.
     */
    private var currentTime: Long = 0
    fun setCurrentTime(currentTime: Long) {
        this.currentTime = currentTime
    }

    override fun convert(helper: BaseViewHolder, item: RecordInfo.RecordItem) {
        super.convert(helper, item)
        // With currentTime 1000, a status-20 row with lifeTime 900 shows the expired text. The
        // same row with lifeTime 1100 falls to the else branch.
        if ((item.status == 10 || item.status == 20) && currentTime > item.lifeTime ) {
            helper.setText(R.id.tvStatus, "已过期")
                    .setTextColor(R.id.tvStatus, ResourceUtils.getColor(R.color.common_red_F41))
                    .setGone(R.id.tvChildStatus, false)
        } else {
            // status
            if (item.businessNumber == 321 && item.status == 20) {
                helper.setText(R.id.tvStatus, "核保")
            } else {
                helper.setText(R.id.tvStatus, ProductInfo.getOrderStatusText(item.status))
            }
            // Status 30 or above is shown in green; anything lower, including negatives, is shown
            // in red.
            if (item.status >= 30) {
                helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(R.color.common_green_07))
            } else {
                helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(R.color.common_red_F41))
            }

            // child status
            val childText = when (item.businessNumber) {
                // Businesses 311 and 312 get secondary text only from status 30 up, mapped by
                // getBusinessStatusText.
                311, 312 ->
                    if (item.status >= 30) getBusinessStatusText(item.businessStatus) else ""
                313 ->
                    if (item.status >= 30) {
                        // Any thirdSuccess other than 1 shows the fixed failure text instead of
                        // the business status.
                        if (item.thirdSuccess == 1) getBusinessStatusText(item.businessStatus) else "预约失败"
                    } else ""

                321 ->
                    when {
                        // The range 10..20 is inclusive. Source 0 maps businessStatus through
                        // getInsuranceStatusText, while source 1 only gets text at status 20, for
                        // businessStatus -1, 0 or 1.
                        item.source == 0 && item.status in 10..20 -> getInsuranceStatusText(item.businessStatus)
                        item.source == 1 && item.status == 20 -> when (item.businessStatus) {
                            -1 -> "处理中"
                            0 -> "失败"
                            1 -> "成功"
                            else -> ""
                        }
                        else -> ""
                    }
                else -> ""
            }
            // The secondary line's visibility follows whether childText is non-empty, so every
            // unmapped case passes false here.
            helper.setGone(R.id.tvChildStatus, childText != "")
                    .setText(R.id.tvChildStatus, childText)
        }
    }

    override fun formatPrice(item: RecordInfo.RecordItem): String {
        if (item.businessNumber == 321) {

            // Any orderMoney containing "-" gives an empty price, skipping the company and
            // commission too.
            if (item.orderMoney.contains("-")) return ""

            val sb = StringBuilder()
            sb.append(item.insuranceCompany).append(" ")
            sb.append(item.orderMoney).append(" \u5143")
            // 类型为 3 且有佣金时显示佣金
            if (item.commission > 0 && viewType == 3) {
                sb.append("（佣金 ").append(item.commission).append(
                        "\u5143").append("）")
            }
            return sb.toString()
        }

        // Businesses other than 321 keep the base formatting.
        return super.formatPrice(item)
    }

    /**
     * 查询业务状态
     */
    private fun getBusinessStatusText(status: Int): String {
        // Unlisted codes return an empty string, which keeps the secondary line's visibility off
        // in convert.
        when (status) {
            10 -> return "已取消"
            20 -> return "未年检"
            30 -> return "未通过"
            40 -> return "已通过"
            50, 60 -> return "已接单"
            70 -> return "已接件"
            80 -> return "处理完成"
            else -> {
            }
        }
        return ""
    }

    /**
     * 查询保险业务状态
     */
    private fun getInsuranceStatusText(status: Int): String {
        // Only 100, 110 and 120 give text; any other code gives an empty string.
        when (status) {
            100 -> return "核保中"
            110 -> return "核保失败"
            120 -> return "成功"
            else -> {
            }
        }
        return ""
    }

}
