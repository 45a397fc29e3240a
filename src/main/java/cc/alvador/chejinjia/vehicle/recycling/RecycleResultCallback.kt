/*
 * Chains two requests. When the recycle call returns, its recycleId is stored as the activity's
 * currentId and passed straight to requestByIdentifier, along with the original id list and
 * refresh flag. Errors show the message and close loading.
 */
package cc.alvador.chejinjia.vehicle.recycling

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.vehicle.entity.RecycleEntity

class RecycleResultCallback(private val activity: VehicleRecyclingStationActivity, private val entities: ArrayList<String>, private val refresh: Boolean, clazz: Class<RecycleEntity>) : ObjectCallback<RecycleEntity>(clazz) {

    override fun onSuccess(data: RecycleEntity) {
        activity.dismissLoading()
        activity.currentId = data.recycleId
        activity.requestByIdentifier(activity.currentId, entities, refresh)
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.showMessage(message)
        activity.dismissLoading()
    }
}
