/*
 * Applies the result of a favorite request. The returned favoriteTime is copied onto the vehicle
 * passed in at construction and also drives the activity's follow icon. Errors show the server
 * message, and onFinish dismisses loading.
 */
package cc.alvador.chejinjia.vehicle.index

import cc.alvador.chejinjia.common.entity.FavoriteVehicleEntity
import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.net.ObjectCallback

class FavoriteTimeCallback(private val activity: VehicleIndexActivity,
                           private val vehicle: VehicleEntity,
                           c: Class<FavoriteVehicleEntity>) : ObjectCallback<FavoriteVehicleEntity>(c) {

    override fun onSuccess(data: FavoriteVehicleEntity) {
        // Writing to the shared vehicle object keeps later reads of favoriteTime consistent with
        // the icon.
        vehicle.favoriteTime = data.favoriteTime
        activity.updateFollowIcon(data.favoriteTime)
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
