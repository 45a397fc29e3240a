/*
 * Handles the reply to an add-vehicle request from VehicleIndexActivity. On success, and also on
 * error code 1425, it marks the loaded index as having its vehicle added, reloads the index, sets
 * nav visibility to 1 and posts an AddVehicleEvent on the default EventBus. onFinish dismisses the
 * loading indicator.
 */
package cc.alvador.chejinjia.vehicle.index

import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.net.ObjectCallback

import org.greenrobot.eventbus.EventBus

class AddVehicleCallback(private val activity: VehicleIndexActivity, c: Class<VehicleEntity>) : ObjectCallback<VehicleEntity>(c) {

    override fun onSuccess(data: VehicleEntity) {
        // vehicleIndexEntity must already be loaded when this reply arrives, because !! throws if
        // it is null.
        activity.vehicleIndexEntity!!.vehicle.isAddVehicle = 1
        activity.loadVehicleIndex()
        activity.updateNavVisibility(1)
        EventBus.getDefault().post(AddVehicleEvent(data))
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        // 1425: the vehicle has already been added
        if (code == 1425) {
            activity.vehicleIndexEntity!!.vehicle.isAddVehicle = 1
            activity.loadVehicleIndex()
            activity.updateNavVisibility(1)
            // The error reply carries no vehicle, so the event gets one built from the activity's
            // current sf and plate number.
            val vehicle = VehicleEntity()
            vehicle.sf = activity.getSf()
            vehicle.hphm = activity.getPlateNumber()
            EventBus.getDefault().post(AddVehicleEvent(vehicle))
        }
        activity.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
