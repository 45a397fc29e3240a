/*
 * Handles the result of the mileage reminder list request for MileageAndMaintenanceActivity. On
 * success it passes the records to the activity, then switches the status layout to its content.
 * On error it runs the base handling first, then shows the message in the status layout.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import cc.alvador.chejinjia.common.net.ListCallback
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.entity.MileageReminderEntity

class MileageListCallback internal constructor(
    private val activity: MileageAndMaintenanceActivity,
    clazz: Class<MileageReminderEntity>
) : ListCallback<MileageReminderEntity>(clazz) {

    override fun onSuccess(data: ArrayList<MileageReminderEntity>) {
        // The records are applied before the content is revealed, so the list is already filled
        // when it becomes visible.
        activity.applyRecords(data)
        activity.findViewById<LayoutStatusView>(R.id.layoutStatusView).showContent()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.findViewById<LayoutStatusView>(R.id.layoutStatusView).showError(message)
    }

}
