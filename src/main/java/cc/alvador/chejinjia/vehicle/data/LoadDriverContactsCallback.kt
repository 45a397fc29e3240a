/*
 * Receives the driver contacts for the current vehicle. It then either reports that there is no
 * contact phone or opens the activity's call dialog listing the drivers.
 */
package cc.alvador.chejinjia.vehicle.data

import cc.alvador.chejinjia.common.net.ListCallback
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.call.CallVehicleDriverDialog
import cc.alvador.chejinjia.vehicle.entity.VehicleDriverContactEntity

import java.util.ArrayList

internal class LoadDriverContactsCallback(private val activity: VehicleDataActivity,
        aClass: Class<VehicleDriverContactEntity>)
    : ListCallback<VehicleDriverContactEntity>(aClass) {

    override fun onSuccess(responses: ArrayList<VehicleDriverContactEntity>) {
        // Loading is dismissed here and again in onError rather than in onFinish, so each path
        // closes the indicator itself.
        activity.dismissLoading()
        // An empty list is reported as having no contact phone, so the call dialog is never opened
        // without drivers.
        if (responses.isEmpty()) {
            activity.showErrorRes(R.string.vehicle_no_contact_phone)
        } else {
            val callDialog: CallVehicleDriverDialog = activity.callDialog
            callDialog.showDrivers(responses, activity.supportFragmentManager)
        }
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.dismissLoading()
        activity.showMessage(message)
    }
}
