/*
 * Binds each RechargeOption to a row that shows its amount. The selected option is drawn in white
 * on a highlighted background with a white hook icon, and every other option in gray on a white
 * button background with a gray hook.
 */
package cc.alvador.chejinjia.user.recharge

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.entity.RechargeOption
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder
import android.widget.ImageView

/**
 * 充值列表适配器
 */
class RechargeAdapter : MyBaseAdapter<RechargeOption>(R.layout.item_recharge) {
    /**
     * Both colors are resolved once when the adapter is created and reused for every bind.
     */
    private val grayTextColor = ResourceUtils.getColor(R.color.common_gray_85)
    private val whiteTextColor = ResourceUtils.getColor(android.R.color.white)

    override fun convert(helper: BaseViewHolder, item: RechargeOption) {
        helper.setText(R.id.tvMoney, item.money)
        // 设置颜色
        if (item.isSelected) {
            helper.setTextColor(R.id.tvMoney, whiteTextColor)
                    .setTextColor(R.id.tvYuan, whiteTextColor)
                    .setBackgroundRes(R.id.llItem, R.drawable.bg_recharge_item)
            helper.getView<ImageView>(R.id.ivHook)
                    .load(R.drawable.ic_user_hook_white)
        } else {
            helper.setTextColor(R.id.tvMoney, grayTextColor)
                    .setTextColor(R.id.tvYuan, grayTextColor)
                    .setBackgroundRes(R.id.llItem, R.drawable.bg_common_button_white)
            helper.getView<ImageView>(R.id.ivHook)
                    .load(R.drawable.ic_user_hook_gray)
        }
    }
}
