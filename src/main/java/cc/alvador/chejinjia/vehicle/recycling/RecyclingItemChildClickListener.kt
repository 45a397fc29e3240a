/*
 * Routes taps on a recycling row's child views. The select icon toggles that row's selection, and
 * the more icon opens the row's popup anchored to the tapped view.
 */
package cc.alvador.chejinjia.vehicle.recycling

import android.view.View
import cc.alvador.chejinjia.vehicle.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class RecyclingItemChildClickListener(val activity: VehicleRecyclingStationActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The row is read by position from the activity's adapter, not from the adapter parameter,
        // and taps on any other child id are ignored.
        val entity = activity.recyclingAdapter.data[position]
        when (view.id) {
            R.id.ivSelected -> activity.toggleEntitySelection(entity, adapter, position)

            R.id.ivMore -> activity.showPopupWindow(view, entity)
        }
    }
}
