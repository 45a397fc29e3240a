/*
 * Handles the recognition result for an uploaded license photo. The scanned plate must match the
 * page's plate, or an inconsistency error is shown and nothing else happens. On a match the result
 * gets the page's vehicle id and goes to the photo confirmation route with plateText, which is the
 * uploaded path. Errors show the message, and onFinish dismisses loading.
 */
package cc.alvador.chejinjia.vehicle.update

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.lib.route.navigate

class LicenseVerifyCallback(private val activity: UpdateVehicleInfoActivity,
                            private val plateText: String,
                            clazz: Class<VehicleLicenseEntity>) : ObjectCallback<VehicleLicenseEntity>(clazz) {

    override fun onSuccess(data: VehicleLicenseEntity) {
        // Both sides are sf followed by hphm, so sf "X" and hphm "12345" compare as "X12345".
        val scannedSfHphm = "${data.sf}${data.hphm}"
        val sfHphm = "${UpdateVehicleInfoActivity.getSf(activity)}${UpdateVehicleInfoActivity.getHphm(activity)}"
        if (scannedSfHphm != sfHphm) {
            activity.showErrorRes(R.string.vehicle_license_plate_no_inconsistency)
            return
        }
        data.id = UpdateVehicleInfoActivity.getVehicleId(activity)
        VehicleRouter.buildConfirmInfoWithPhotoRoute(UpdateVehicleInfoActivity.isAddVehicleFlag(activity), plateText, data).navigate(activity)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
