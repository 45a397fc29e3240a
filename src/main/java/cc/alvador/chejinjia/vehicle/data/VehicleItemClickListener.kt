/*
 * Forwards every list row click to the activity's handleItemClick with the clicked position,
 * ignoring the adapter and view arguments.
 */
package cc.alvador.chejinjia.vehicle.data

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter

internal class VehicleItemClickListener(private val activity: VehicleDataActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity.handleItemClick(position)
    }
}
