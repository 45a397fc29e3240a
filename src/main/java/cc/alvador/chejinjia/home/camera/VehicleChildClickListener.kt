/*
 * Handles taps on the delete and add-brand icons in a CameraFilterPanel's brand list. Delete
 * removes a real brand from both selectedBrands and the adapter, and add-brand on the add row
 * opens the brand drawer with the current selection.
 */
package cc.alvador.chejinjia.home.camera

import android.view.View
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.HomeItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class VehicleChildClickListener(val owner: CameraFilterPanel) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = owner.brandAdapter.data[position] as HomeItemEntity
        when (view.id) {
            R.id.ivDelete -> {
                if (!item.isAdd) {
                    // Both lists are removed at the same index, so selectedBrands must stay
                    // aligned row for row with the adapter data, and the add row must not sit
                    // before the real brands.
                    owner.selectedBrands.removeAt(position)
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }
            R.id.ivAddBrand -> {
                if (item.isAdd) {
                    owner.brandMenu.showDrawer(owner.selectedBrands)
                }
            }
        }
    }
}
