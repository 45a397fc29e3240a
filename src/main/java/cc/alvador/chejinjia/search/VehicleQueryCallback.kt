package cc.alvador.chejinjia.search

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.search.vehicle.VehicleState
import cc.alvador.lib.view2.visible

class VehicleQueryCallback(val activity: SearchVehicleDialog, val province: String, val plateNumber: String, clazz: Class<VehicleState>) : ObjectCallback<VehicleState>(clazz) {
    override fun onSuccess(data: VehicleState) {
        // Stored before the withLoading block, so onShowVehicleState can read it.
        activity.setSearchResult(data)
        activity.withLoading {
            activity.onShowVehicleState()
        }
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.withLoading {
            // These codes return to layoutInput with the message. Any other code clears the result
            // and falls back to queryPlate with the same province and plate.
            if (code < 0 || code == 1401) {
                activity.showMessage(message)
                activity.visible(activity.layoutInput)
                activity.toggleContentPanel(activity.layoutInput, shown = false, direction = false)
            } else {
                activity.setSearchResult(null)
                activity.queryPlate(province, plateNumber)
            }
        }
    }
}
