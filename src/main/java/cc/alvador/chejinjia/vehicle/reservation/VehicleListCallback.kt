/*
 * Receives a list of ServiceEntity through ListCallback, which gets the element class from the
 * constructor. On success the list goes to showServiceList.
 */
package cc.alvador.chejinjia.vehicle.reservation

import cc.alvador.chejinjia.common.net.ListCallback
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.ServiceEntity

internal class VehicleListCallback(private val activity: AddOrModifyReservationActivity, clazz: Class<ServiceEntity>) : ListCallback<ServiceEntity>(clazz) {
    override fun onSuccess(data: ArrayList<ServiceEntity>) {
        activity.showServiceList(data)
    }

    override fun onError2(errorCode: Int, message: String) {
        super.onError2(errorCode, message)
        // Errors are shown in the screen's layout status view instead of a message.
        activity.findViewById<LayoutStatusView>(R.id.layoutStatusView).showError(message)
    }
}
