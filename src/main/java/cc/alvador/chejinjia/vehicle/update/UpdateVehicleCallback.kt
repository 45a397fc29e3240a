/*
 * Handles the update result. Success shows the success string, posts the entity and closes this
 * screen. Errors show the server message, and onFinish dismisses loading.
 */
package cc.alvador.chejinjia.vehicle.update

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus

class UpdateVehicleCallback(private val activity: ConfirmVehicleInfoActivity,
    clazz: Class<TopVehicleInfoEntity>) : ObjectCallback<TopVehicleInfoEntity>(clazz) {

    override fun onSuccess(data: TopVehicleInfoEntity) {
        activity.showErrorRes(R.string.vehicle_update_success)
        // UpdateVehicleInfoActivity observes this event through FinishObserver, so it closes as
        // well.
        VehicleEventBus.updateSuccessEvent().post(data)
        activity.finish()
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }
}
