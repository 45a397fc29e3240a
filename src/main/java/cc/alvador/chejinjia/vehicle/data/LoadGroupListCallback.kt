/*
 * Passes the group id/name list loaded from the server to the activity's group chooser. On failure
 * it shows the error message, and onFinish hides the loading indicator.
 */
package cc.alvador.chejinjia.vehicle.data

import cc.alvador.chejinjia.common.entity.IdNameEntity
import cc.alvador.chejinjia.common.net.ListCallback

class LoadGroupListCallback(private val activity: VehicleDataActivity,
        aClass: Class<IdNameEntity>)
    : ListCallback<IdNameEntity>(aClass) {

    override fun onSuccess(responses: ArrayList<IdNameEntity>) {
        activity.showGroupChoices(responses)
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
