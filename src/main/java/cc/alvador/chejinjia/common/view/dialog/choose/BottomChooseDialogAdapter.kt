package cc.alvador.chejinjia.common.view.dialog.choose

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * Binds each entry's text, and uses its selected flag to choose the text color and the visibility
 * of the select icon.
 */
class BottomChooseDialogAdapter : MyBaseAdapter<BottomChooseDialogEntity>(R.layout.item_bottom_choose_dialog) {

    /**
     * Both colors are resolved once per adapter instance rather than on every bind.
     */
    private val normalTextColor = ResourceUtils.getColor(R.color.common_black_17)
    private val selectedTextColor = ResourceUtils.getColor(R.color.common_green_07)
    override fun convert(helper: BaseViewHolder, item: BottomChooseDialogEntity) {
        helper.setText(R.id.tvText, item.text)
                .setTextColor(R.id.tvText, if (item.selected) selectedTextColor else normalTextColor)
                .setGone(R.id.ivSelect, item.selected)
    }
}
