/*
 * Popup action for one recycled vehicle: opens the recovery confirmation in single mode for that
 * vehicle, then closes the activity's popup window.
 */
package cc.alvador.chejinjia.vehicle.recycling

import android.view.View
import cc.alvador.chejinjia.vehicle.entity.VehicleRecyclingEntity

internal class VehicleRecoverClickListener(val activity: VehicleRecyclingStationActivity, val entity: VehicleRecyclingEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showConfirmRecoveryDialog(true, entity)
        activity.mPopupWindow.dismiss()
    }
}
