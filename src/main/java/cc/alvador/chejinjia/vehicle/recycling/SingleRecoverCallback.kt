/*
 * Applies a successful vehicle restore to the station activity. On success it closes loading,
 * shows the recovery success string, removes the restored rows, calls onItemsRemoved and posts a
 * RecoveryVehicleEvent on the default EventBus for subscribers elsewhere. On error it closes
 * loading and shows the message.
 */
package cc.alvador.chejinjia.vehicle.recycling

import cc.alvador.chejinjia.common.event.vehicle.RecoveryVehicleEvent
import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleRecyclingEntity
import org.greenrobot.eventbus.EventBus

class SingleRecoverCallback(private val activity: VehicleRecyclingStationActivity, private val isSingleTag: Boolean, private val entity: VehicleRecyclingEntity) : StringCallback() {
    override fun onSuccess(msg: String) {
        activity.dismissLoading()
        activity.showErrorRes(R.string.vehicle_recovery_success)
        // Single mode removes the row whose id matches the given entity; if several match, the
        // last one wins, and only that item is animated out.
        if (isSingleTag) {
            val adapter = activity.recyclingAdapter
            var index = -1
            adapter.data.forEachIndexed { i, it ->
                if (it.id == entity.id) {
                    index = i
                }
            }
            if (index != -1) {
                activity.recyclingAdapter.data.removeAt(index)
                activity.recyclingAdapter.notifyItemRemoved(index)
            }
        } else {
            // Batch mode reads the activity's selectedIds when the reply arrives, not when the
            // request was made. Rows without a match are skipped, and the list is redrawn once.
            for (id in activity.selectedIds) {
                val entity = activity.recyclingAdapter.data.find { id == it.id }
                entity?.let {
                    activity.recyclingAdapter.data.remove(it)
                }
            }
            activity.recyclingAdapter.notifyDataSetChanged()
        }
        activity.onItemsRemoved()
        EventBus.getDefault().post(RecoveryVehicleEvent())
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.dismissLoading()
        activity.showMessage(message)
    }
}
