/*
 * Receives the full tag list for the vehicle and lets the activity split it into own and colleague
 * tags. It then switches the status view from loading to content, or to an error that shows the
 * server message.
 */
package cc.alvador.chejinjia.vehicle.tag

import cc.alvador.chejinjia.common.net.ListCallback
import cc.alvador.chejinjia.vehicle.entity.VehicleTagEntity
import kotlinx.android.synthetic.main.activity_customer_tag.*

class TagListCallback(private val activity: VehicleTagActivity, clazz: Class<VehicleTagEntity>) : ListCallback<VehicleTagEntity>(clazz) {

    override fun onSuccess(data: ArrayList<VehicleTagEntity>) {
        activity.distributeTags(data)
        activity.layoutStatusView.showContent()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.layoutStatusView.showError(message)
    }
}
