/*
 * Handles the reply to an add-vehicle request from the search dialog. On success it posts the
 * returned vehicle on EventBus and switches the dialog's vehicle panel. On error it shows the
 * message. onFinish hides the loading indicator.
 */
package cc.alvador.chejinjia.search

import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.net.ObjectCallback
import org.greenrobot.eventbus.EventBus

class AddVehicleCallback(val searchActivity: SearchVehicleDialog, val province: String, val plateNumber: String, clazz: Class<VehicleEntity>) : ObjectCallback<VehicleEntity>(clazz) {
    override fun onSuccess(data: VehicleEntity) {
        EventBus.getDefault().post(AddVehicleEvent(data))
        searchActivity.showVehicleDialog(false, true)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        searchActivity.showMessage(message)
        // The vehicle already exists: still announce it so the list picks it up
        if (code == 1425) {
            val vehicle = VehicleEntity()
            vehicle.sf = province
            vehicle.hphm = plateNumber
            EventBus.getDefault().post(AddVehicleEvent(vehicle))
            searchActivity.showVehicleDialog(false, true)
        }
    }

    override fun onFinish() {
        super.onFinish()
        searchActivity.dismissLoading()
    }
}
