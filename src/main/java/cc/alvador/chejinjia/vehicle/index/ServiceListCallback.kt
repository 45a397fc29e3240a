/*
 * Passes the fetched id/name list to the activity's group dialog. Errors show the server message,
 * and onFinish dismisses loading.
 */
package cc.alvador.chejinjia.vehicle.index

import cc.alvador.chejinjia.common.entity.IdNameEntity
import cc.alvador.chejinjia.common.net.ListCallback

import java.util.ArrayList

class ServiceListCallback(private val activity: VehicleIndexActivity,
                           c: Class<IdNameEntity>) : ListCallback<IdNameEntity>(c) {

    override fun onSuccess(data: ArrayList<IdNameEntity>) {
        activity.showGroupDialog(data)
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
