package cc.alvador.chejinjia.search

import android.view.View
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.search.vehicle.VehicleState
import cc.alvador.lib.view2.visible

class VehicleQueryCallback(val activity: SearchVehicleDialog, val province: String, val plateNumber: String, clazz: Class<VehicleState>) : ObjectCallback<VehicleState>(clazz) {
    override fun onSuccess(data: VehicleState) {
        // Stored before the withLoading block, so onShowVehicleState can read it.
        activity.searchResult = data
        activity.finishLoading {
            activity.showVehicleState()
        }
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.finishLoading {
            // These codes return to layoutInput with the message. Any other code (the plate is not
            // found) clears the result and shows the not-found panel, which offers the licence upload.
            if (code < 0 || code == 1401) {
                val layoutInput = activity.requireView().findViewById<View>(R.id.layoutInput)
                activity.showMessage(message)
                activity.visible(layoutInput)
                activity.toggleContentPanel(layoutInput, select = false, updateVehicleInfo = false)
            } else {
                activity.searchResult = null
                activity.showNotFound(province, plateNumber)
            }
        }
    }
}
