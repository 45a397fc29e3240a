/*
 * Makes a tap anywhere on a recycling row toggle its selection, just like its select icon. The row
 * is looked up by position in the activity's adapter.
 */
package cc.alvador.chejinjia.vehicle.recycling

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class RecyclingItemClickListener(val activity: VehicleRecyclingStationActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val entity = activity.recyclingAdapter.data[position]
        activity.toggleEntitySelection(entity, adapter, position)
    }
}
