/*
 * Feeds a vehicle's completeness detail into the activity's adapter, which rewrites the value text
 * of rows it recognizes. An error shows the message, and no loading indicator is touched here.
 */
package cc.alvador.chejinjia.vehicle.data

import cc.alvador.chejinjia.common.entity.VehicleCompletenessEntity
import cc.alvador.chejinjia.common.net.ObjectCallback

class LoadVehicleDetailCallback(private val activity: VehicleDataActivity,
        aClass: Class<VehicleCompletenessEntity>)
    : ObjectCallback<VehicleCompletenessEntity>(aClass) {

    override fun onSuccess(response: VehicleCompletenessEntity) {
        activity.adapter.setCompletenessStatus(response.completeness)
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.showMessage(message)
    }
}
