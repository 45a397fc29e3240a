/*
 * Popup action for one recycled vehicle: opens the delete confirmation in single mode for that
 * vehicle, then closes the activity's popup window.
 */
package cc.alvador.chejinjia.vehicle.recycling

import android.view.View
import cc.alvador.chejinjia.vehicle.entity.VehicleRecyclingEntity

internal class VehicleDeleteClickListener(val activity: VehicleRecyclingStationActivity, val entity: VehicleRecyclingEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showConfirmDeleteDialog(true, entity)
        activity.mPopupWindow.dismiss()
    }
}
