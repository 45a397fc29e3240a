/*
 * Applies a successful delete of recycled vehicles to the station activity's list. On success it
 * closes loading, shows the success string, removes the affected rows and calls onItemsRemoved. On
 * error it closes loading and shows the server message.
 */
package cc.alvador.chejinjia.vehicle.recycling

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.vehicle.R

class BatchDeleteCallback(private val activity: VehicleRecyclingStationActivity, private val isSingleTag: Boolean, private val ids: ArrayList<String>) : StringCallback() {

    override fun onSuccess(msg: String) {
        activity.dismissLoading()
        activity.showErrorRes(R.string.vehicle_total_delete_success)
        // In single mode only the last id in ids is matched, and a later matching row overwrites
        // an earlier index, so at most one row is removed, with an item animation.
        if (isSingleTag) {
            val adapter = activity.recyclingAdapter
            var index = -1
            adapter.data.forEachIndexed { i, it ->
                if (it.id == ids.last()) {
                    index = i
                }
            }
            if (index != -1) {
                activity.recyclingAdapter.data.removeAt(index)
                activity.recyclingAdapter.notifyItemRemoved(index)
            }
        } else {
            // Batch mode removes the first row matching each id, skips ids with no row, and
            // redraws the whole list once at the end.
            for (id in ids) {
                val entity = activity.recyclingAdapter.data.find { id == it.id }
                entity?.let {
                    activity.recyclingAdapter.data.remove(it)
                }
            }
            activity.recyclingAdapter.notifyDataSetChanged()
        }
        activity.onItemsRemoved()
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.dismissLoading()
        activity.showMessage(message)
    }
}
