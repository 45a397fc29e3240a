/*
 * Handles the add-vehicle response for VehicleLicenseInfoActivity. On success it posts an
 * AddVehicleEvent with the license's sf and hphm, sets RESULT_OK and opens the vehicle list,
 * finishing the activity from the navigate callback. On error it shows the message, and on finish
 * it dismisses loading.
 */
package cc.alvador.chejinjia.search.vehiclelicense

import android.app.Activity
import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.lib.route.Router
import org.greenrobot.eventbus.EventBus

class AddVehicleCallback(private val activity: VehicleLicenseInfoActivity) : StringCallback() {
    override fun onSuccess(msg: String) {
        val event = VehicleEntity()
        event.sf = activity.vehicleLicense.sf
        event.hphm = activity.vehicleLicense.hphm
        EventBus.getDefault().post(AddVehicleEvent(event))
        activity.setResult(Activity.RESULT_OK)
        // If there is no service or no route, the activity stays open with its result already set.
        Router.RouteManager.getService(IVehicleService::class.java)?.run {
            toVehicleList(activity.vehicleLicense.sf, activity.vehicleLicense.hphm, "", false)?.navigate(activity) {
                activity.finish()
            }
        }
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
