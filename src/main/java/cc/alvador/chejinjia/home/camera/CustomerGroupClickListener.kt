/*
 * Toggles selection rows in a CameraFilterPanel's customer-group list. Clicking the all row copies
 * its new state to every row, while clicking another row redraws it and may clear the first row.
 */
package cc.alvador.chejinjia.home.camera

import android.view.View
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class CustomerGroupClickListener(val owner: CameraFilterPanel) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = owner.customerGroupAdapter.data[position] as SelectItemEntity
        item.isSelected = !item.isSelected
        if (item.isAll) {//如果选择了全部
            owner.customerGroupAdapter.data.forEach { (it as SelectItemEntity).isSelected = item.isSelected }
            owner.customerGroupAdapter.notifyDataSetChanged()
        } else {
            val first = owner.customerGroupAdapter.data.first() as SelectItemEntity
            // Example: all rows are selected and the user deselects row 3, so row 3 turns false
            // and the first row is cleared too. Selecting a row never turns the first row back on.
            if (first.isSelected && !item.isSelected) {
                first.isSelected = false
                owner.customerGroupAdapter.notifyItemChanged(0)
            }
            owner.customerGroupAdapter.notifyItemChanged(position)
        }
    }
}
