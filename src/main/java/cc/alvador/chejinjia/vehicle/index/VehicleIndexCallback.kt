/*
 * Hands a loaded vehicle index to the activity for binding. On error, the full-screen error state
 * is shown only when no index was loaded before, so a failed refresh leaves the existing content
 * in place.
 */
package cc.alvador.chejinjia.vehicle.index

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexEntity

class VehicleIndexCallback(private val activity: VehicleIndexActivity,
                           c: Class<VehicleIndexEntity>) : ObjectCallback<VehicleIndexEntity>(c) {

    override fun onSuccess(data: VehicleIndexEntity) {
        activity.bindVehicleIndex(data)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        if (activity.vehicleIndexEntity == null) {
            activity.findViewById<LayoutStatusView>(R.id.layoutStatusView).showError(message)
        }
    }
}
