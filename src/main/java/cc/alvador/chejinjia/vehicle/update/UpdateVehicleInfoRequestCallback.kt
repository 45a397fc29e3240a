/*
 * Handles the revision submission: success posts the dialog's newVehicleInfo, which closes it
 * through VehicleInfoObserver; errors show their message in the dialog, and its loading indicator
 * is hidden on finish.
 */
package cc.alvador.chejinjia.vehicle.update

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus

/**
 * 提交修订回调，成功后通知车辆信息已更新
 */
class UpdateVehicleInfoRequestCallback(private val dialog: UpdateVehicleInfoDialog) : StringCallback() {

    override fun onSuccess(msg: String) {
        VehicleEventBus.updateSuccessEvent().post(dialog.newVehicleInfo)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        dialog.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        dialog.dismissLoading()
    }

}
