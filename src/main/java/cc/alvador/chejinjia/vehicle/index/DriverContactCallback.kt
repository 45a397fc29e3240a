/*
 * Receives the driver contacts for the shown vehicle. An empty list shows a "no contact phone"
 * error, and a non-empty list opens the activity's call dialog with the drivers.
 */
package cc.alvador.chejinjia.vehicle.index

import cc.alvador.chejinjia.common.net.ListCallback
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleDriverContactEntity

import java.util.ArrayList

class DriverContactCallback(private val activity: VehicleIndexActivity,
                            c: Class<VehicleDriverContactEntity>) : ListCallback<VehicleDriverContactEntity>(c) {

    override fun onSuccess(data: ArrayList<VehicleDriverContactEntity>) {
        // Loading is dismissed in both the success and error paths here, because this class has no
        // onFinish override.
        activity.dismissLoading()
        if (data.isEmpty()) {
            activity.showErrorRes(R.string.vehicle_no_contact_phone)
        } else {
            activity.callDialog.showDrivers(data, activity.supportFragmentManager)
        }
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.dismissLoading()
        activity.showMessage(message)
    }
}
