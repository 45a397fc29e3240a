/*
 * Toggles one option in the filter panel's contact list and keeps the first entry, which acts as
 * the "all" option, in step with the rest. Only the changed rows are redrawn.
 */
package cc.alvador.chejinjia.home.camera

import android.view.View
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class ContactFilterClickListener(private val filterManager: CameraFilterPanel) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val data = filterManager.contactAdapter.data[position] as SelectItemEntity
        data.isSelected = !data.isSelected
        // When the "all" entry is picked, its new state is copied to every entry, and the whole
        // list is redrawn.
        if (data.isAll) {
            filterManager.contactAdapter.data.forEach { it.isSelected = data.isSelected }
            filterManager.contactAdapter.notifyDataSetChanged()
        } else {
            val first = filterManager.contactAdapter.data.first()
            // Unselecting any single entry also unselects the first entry. Selecting every single
            // entry does not turn it back on.
            if (first.isSelected && !data.isSelected) {
                first.isSelected = false
                filterManager.contactAdapter.notifyItemChanged(0)
            }
            filterManager.contactAdapter.notifyItemChanged(position)
        }
    }
}
