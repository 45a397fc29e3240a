/*
 * Toggles one option in the filter panel's business list and keeps the first entry, which acts as
 * the "all" option, in step with the rest. Only the rows that changed are redrawn.
 */
package cc.alvador.chejinjia.home.camera

import android.view.View
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class BusinessFilterClickListener(private val filterManager: CameraFilterPanel) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val data = filterManager.businessAdapter.data[position] as SelectItemEntity
        data.isSelected = !data.isSelected
        // When the "all" entry is picked, its new state is copied to every entry, so the whole
        // list is redrawn.
        if (data.isAll) {
            filterManager.businessAdapter.data.forEach { it.isSelected = data.isSelected }
            filterManager.businessAdapter.notifyDataSetChanged()
        } else {
            val first = filterManager.businessAdapter.data.first()
            // Unselecting any single entry also unselects the first entry. Selecting every single
            // entry does not turn the first entry back on.
            if (first.isSelected && !data.isSelected) {
                first.isSelected = false
                filterManager.businessAdapter.notifyItemChanged(0)
            }
            filterManager.businessAdapter.notifyItemChanged(position)
        }
    }
}
