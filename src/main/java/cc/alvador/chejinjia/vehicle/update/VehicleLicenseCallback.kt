/*
 * Handles the lookup by typed text from UpdateVehicleInfoActivity. A found license gets the page's
 * vehicle id, sf and hphm and goes to the confirmation route. Error 1500 instead builds a new
 * entity from those values plus the etVin text and takes the manual confirmation route. Other
 * errors show the message, and onFinish dismisses loading.
 */
package cc.alvador.chejinjia.vehicle.update

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.lib.route.navigate
import kotlinx.android.synthetic.main.vehicle_activity_update_info.*

class VehicleLicenseCallback(private val activity: UpdateVehicleInfoActivity, clazz: Class<VehicleLicenseEntity>) : ObjectCallback<VehicleLicenseEntity>(clazz) {

    override fun onSuccess(data: VehicleLicenseEntity) {
        data.apply {
            // Page values replace any sf and hphm in the response, so confirmation shows the plate
            // this page was opened for.
            id = UpdateVehicleInfoActivity.getVehicleId(activity)
            sf = UpdateVehicleInfoActivity.getSf(activity)
            hphm = UpdateVehicleInfoActivity.getHphm(activity)
        }
        VehicleRouter.buildConfirmInfoRoute(UpdateVehicleInfoActivity.isAddVehicleFlag(activity), data).navigate(activity)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        if (code == 1500) {
            // 1500：用输入的车架号继续确认
            VehicleLicenseEntity().apply {
                id = UpdateVehicleInfoActivity.getVehicleId(activity)
                sf = UpdateVehicleInfoActivity.getSf(activity)
                hphm = UpdateVehicleInfoActivity.getHphm(activity)
                vin = activity.etVin.text.toString()
            }.run { VehicleRouter.buildManualConfirmInfoRoute(UpdateVehicleInfoActivity.isAddVehicleFlag(activity), this).navigate(activity)
            }
        } else {
            activity.showMessage(message)
        }
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
