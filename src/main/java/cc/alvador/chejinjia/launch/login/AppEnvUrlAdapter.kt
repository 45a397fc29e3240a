/*
 * Binds AppEnvUrlItem rows in the environment list: each row shows the item's display name in
 * tvReason, red when the item is selected and black otherwise.
 */
package cc.alvador.chejinjia.launch.login

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.launch.R
import cc.alvador.chejinjia.launch.model.AppEnvUrlItem
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.CustomTextView
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class AppEnvUrlAdapter : MyBaseAdapter<AppEnvUrlItem>(R.layout.item_env_url) {

    override fun convert(helper: BaseViewHolder, item: AppEnvUrlItem) {
        super.convert(helper, item)
        helper.setText(R.id.tvReason, item.appUrlChinese)
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (item.isSelected) {
            helper.getView<CustomTextView>(R.id.tvReason).setTextColor(ResourceUtils.getColor(R.color.common_red_FD))
        } else {
            helper.getView<CustomTextView>(R.id.tvReason).setTextColor(ResourceUtils.getColor(R.color.common_black_17))
        }
    }
}
