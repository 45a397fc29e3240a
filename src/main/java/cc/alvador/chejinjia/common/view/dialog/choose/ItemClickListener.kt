/*
 * Keeps a single selection by clearing and refreshing every selected row, then marking and
 * refreshing the tapped position. Tapping the selected row re-selects it.
 */
package cc.alvador.chejinjia.common.view.dialog.choose

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class ItemClickListener(private val dialog: BottomChooseDialog) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Works on the dialog's adapter, not on the adapter passed to the callback.
        dialog.adapter.data.forEachIndexed { idx, t ->
            if (t.selected) {
                t.selected = false
                dialog.adapter.notifyItemChanged(idx)
            }
        }
        dialog.adapter.data[position].selected = true
        dialog.adapter.notifyItemChanged(position)
    }
}
