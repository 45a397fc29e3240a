/*
 * Handles the VehicleLicenseEntity returned by an upload from UploadVehicleLicenseActivity. A
 * matching plate opens the license route for result with code 1001; errors are shown and loading
 * is dismissed on finish.
 */
package cc.alvador.chejinjia.search.vehiclelicense

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.search.R
import cc.alvador.chejinjia.search.route.VehicleRoutes

class UploadVehicleLicenseCallback(private val activity: UploadVehicleLicenseActivity, clazz: Class<VehicleLicenseEntity>) : ObjectCallback<VehicleLicenseEntity>(clazz) {
    override fun onSuccess(data: VehicleLicenseEntity) {
        // Compares the joined strings, so sf plus hphm must equal province plus plateNumber as one
        // text.
        if (data.sf + data.hphm != activity.province + activity.plateNumber) {
            activity.showErrorRes(R.string.search_upload_vehicle_license_plate_number_inconsistency)
            return
        }
        VehicleRoutes.vehicleLicenseRoute(data).navigateForResult(activity, 1001)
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
