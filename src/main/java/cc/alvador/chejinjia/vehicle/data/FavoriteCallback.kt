/*
 * Handles the reply to a favorite request for the vehicle shown in VehicleDataActivity. On success
 * it stores the new favorite time and redraws the icon, on error it shows the message, and
 * onFinish hides the loading indicator.
 */
package cc.alvador.chejinjia.vehicle.data

import cc.alvador.chejinjia.common.entity.FavoriteVehicleEntity
import cc.alvador.chejinjia.common.net.ObjectCallback

class FavoriteCallback(private val activity: VehicleDataActivity,
        aClass: Class<FavoriteVehicleEntity>)
    : ObjectCallback<FavoriteVehicleEntity>(aClass) {

    override fun onSuccess(response: FavoriteVehicleEntity) {
        // The time is written onto the activity's vehicle, so later reads of the vehicle see it.
        activity.vehicleIndex.vehicle.favoriteTime = response.favoriteTime
        activity.refreshFavoriteIcon(response.favoriteTime)
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
