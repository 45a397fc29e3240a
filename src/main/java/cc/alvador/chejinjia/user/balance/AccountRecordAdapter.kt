/*
 * Renders one balance record per row: service name, a signed and coloured amount, a detail line
 * and the formatted creation time. The type code picks the layout of the row, and for top-ups the
 * payType code picks a payment channel label. Both colours are resolved once when the adapter is
 * built and reused for every row.
 */
package cc.alvador.chejinjia.user.balance

import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.entity.PayRecord
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 余额明细adapter
 */
class AccountRecordAdapter : MyBaseAdapter<PayRecord>(R.layout.item_account_record) {

    /** 灰色 */
    private val grayColor: Int = ResourceUtils.getColor(R.color.common_black_44)

    /** 黄色 */
    private val yellowColor: Int = ResourceUtils.getColor(R.color.common_yellow_FF9)

    override fun convert(helper: BaseViewHolder, item: PayRecord) {
        helper.apply {
            setText(R.id.tvType, item.serverName)

            // 710 and 730 add money and are shown in yellow with a plus sign; 720 takes money and
            // is shown in grey with a minus sign, so money "5" becomes "-5".
            when (item.type) {
            // 付款
                710 -> {
                    setText(R.id.tvMoney, "+${item.money}")
                    setTextColor(R.id.tvMoney, yellowColor)
                    // Codes 1 to 3 name the channel; any other payType leaves the line blank.
                    setText(R.id.tvContent, when (item.payType) {
                        1 -> "微信APP支付"
                        2 -> "微信公众号支付"
                        3 -> "支付宝APP支付"
                        else -> ""
                    })
                }
            //支出
                720 -> {
                    setText(R.id.tvMoney, "-${item.money}")
                    setTextColor(R.id.tvMoney, grayColor)
                    // Joins sf and hphm with no separator.
                    setText(R.id.tvContent, "${item.sf}${item.hphm}")
                }
                730 -> {
                    setText(R.id.tvMoney, "+${item.money}")
                    setTextColor(R.id.tvMoney, yellowColor)
                    setText(R.id.tvContent, "查询失败退款")
                }

            }
            // Set for every row whatever the type.
            setText(R.id.tvTime, TimeFormatter.formatDateString(item.createdAt))
        }
    }
}
