/*
 * Toggles the selection of a tapped brand row. Selecting adds the entity to the drawer's
 * headerList and deselecting removes it, then the row is redrawn.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class BrandClickListener(internal val host: VehicleBrandDrawer) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val item = host.brandAdapter.data[position]
        // Only type-1 brand rows toggle; type-2 initial-letter headings ignore taps.
        if (item.itemType == 1) {
            // 当选中状态改变时，通知adapter刷新界面
            when (item.isSelect) {
                true -> {
                    item.isSelect = false
                    host.headerList.remove(item)
                }
                false -> {
                    item.isSelect = true
                    host.headerList.add(item)
                }
            }
            // position is a data index, so header views are added back; with one header, item 3
            // redraws at position 4.
            host.brandAdapter.notifyItemChanged(host.brandAdapter.headerLayoutCount + position)
        }
    }
}
