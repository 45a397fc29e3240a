/*
 * Opens the reservation editor when a list row is tapped.
 */
package cc.alvador.chejinjia.vehicle.reservation

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

internal class ReservationItemClickListener(private val activity: ReservationActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The entity comes from the activity's own adapter at the tapped position; the adapter
        // parameter is ignored.
        activity.openReservationEditor(activity.adapter.data[position])
    }
}
