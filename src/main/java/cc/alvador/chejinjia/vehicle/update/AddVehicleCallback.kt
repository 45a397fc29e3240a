/*
 * Reports the result of adding a vehicle. On success, or on error code 1425, it posts an
 * AddVehicleEvent on the default EventBus and calls ConfirmVehicleInfoActivity.onVehicleAdded. Any
 * other error hides loading and shows the server message.
 */
package cc.alvador.chejinjia.vehicle.update

import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.net.ObjectCallback
import org.greenrobot.eventbus.EventBus

class AddVehicleCallback(private val activity: ConfirmVehicleInfoActivity, clazz: Class<VehicleEntity>) :
    ObjectCallback<VehicleEntity>(clazz) {

    override fun onSuccess(data: VehicleEntity) {
        EventBus.getDefault().post(AddVehicleEvent(data))
        ConfirmVehicleInfoActivity.onVehicleAdded(activity)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        // No entity comes back with an error, so for 1425 a new one is built holding only the sf
        // and hphm from the activity's vehicle info.
        if (code == 1425) {
            val entity = VehicleEntity().apply {
                sf = ConfirmVehicleInfoActivity.getVehicleInfo(activity).sf
                hphm = ConfirmVehicleInfoActivity.getVehicleInfo(activity).hphm
            }
            EventBus.getDefault().post(AddVehicleEvent(entity))
            ConfirmVehicleInfoActivity.onVehicleAdded(activity)
        } else {
            activity.dismissLoading()
            activity.showMessage(message)
        }
    }
}
