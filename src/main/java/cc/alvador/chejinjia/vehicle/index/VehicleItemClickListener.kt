/*
 * Forwards a tap on the main list to the activity's handleItemClick, passing the tapped item from
 * listAdapter, not from the adapter argument, together with its position.
 */
package cc.alvador.chejinjia.vehicle.index

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VehicleItemClickListener(private val activity: VehicleIndexActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        activity.handleItemClick(activity.listAdapter.data[position], position)
    }

}
