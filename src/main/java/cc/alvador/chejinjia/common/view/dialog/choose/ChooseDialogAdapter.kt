/*
 * Binds each ChooseItem row of a choice dialog. tvText shows the item's text, in green07 when
 * selected and black17 otherwise, and item.selected is passed to setGone for ivSelect.
 */
package cc.alvador.chejinjia.common.view.dialog.choose

import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResUtils
import cc.alvador.lib.widget.recy.adapter.BaseRecyAdapter
import cc.alvador.lib.widget.recy.adapter.BaseRecyViewHolder

class ChooseDialogAdapter : BaseRecyAdapter<ChooseItem>(R.layout.item_choose_dialog) {
    /**
     * Both colors are resolved once, when the adapter is created, not on each bind.
     */
    private val textColorNormal = ResUtils[R.color.black17]
    private val textColorSelected =ResUtils[R.color.green07]

    override fun convertItem(helper: BaseRecyViewHolder, item: ChooseItem) {
        helper.setText(R.id.tvText, item.text)
                .setTextColor(R.id.tvText, if(item.selected) textColorSelected else textColorNormal)
                .setGone(R.id.ivSelect, item.selected)
    }
}
