/*
 * After a successful delete-all, shows the success string, empties the adapter's data, redraws it
 * and calls onItemsRemoved. On error it only shows the server message.
 */
package cc.alvador.chejinjia.vehicle.recycling

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.vehicle.R

class DeleteAllCallback(private val activity: VehicleRecyclingStationActivity) : StringCallback() {
    override fun onSuccess(msg: String) {
        activity.showErrorRes(R.string.vehicle_total_delete_success)
        activity.recyclingAdapter.data.clear()
        activity.recyclingAdapter.notifyDataSetChanged()
        activity.onItemsRemoved()
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.showMessage(message)
    }
}
