/*
 * Toggles one option in the filter panel's customer list and keeps the first entry, which acts as
 * the "all" option, in step with the rest. Only the changed rows are redrawn.
 */
package cc.alvador.chejinjia.home.camera

import android.view.View
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class CustomerFilterClickListener(private val filterManager: CameraFilterPanel) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val data = filterManager.customerAdapter.data[position] as SelectItemEntity
        data.isSelected = !data.isSelected
        // When the "all" entry is picked, its new state is copied to every entry, and the whole
        // list is redrawn.
        if (data.isAll) {
            filterManager.customerAdapter.data.forEach { it.isSelected = data.isSelected }
            filterManager.customerAdapter.notifyDataSetChanged()
        } else {
            val first = filterManager.customerAdapter.data.first()
            // Unselecting any single entry also unselects the first entry. Selecting every single
            // entry does not turn it back on.
            if (first.isSelected && !data.isSelected) {
                first.isSelected = false
                filterManager.customerAdapter.notifyItemChanged(0)
            }
            filterManager.customerAdapter.notifyItemChanged(position)
        }
    }
}
