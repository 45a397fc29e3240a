/*
 * Callback for a group-name request: success writes groupName into the activity's cached
 * topVehicleInfo and the header view, errors show the message, and finish dismisses loading.
 */
package cc.alvador.chejinjia.vehicle.data

import androidx.constraintlayout.widget.ConstraintLayout

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.common.widget.VehicleInfoView
import cc.alvador.chejinjia.vehicle.R

class VehicleDataCallback(val activity: VehicleDataActivity, val groupName: String) : StringCallback() {
    /**
     * The body msg is unused; the groupName passed in at construction is what gets applied.
     */
    override fun onSuccess(msg: String) {
        activity.vehicleIndex.topVehicleInfo.groupName = groupName
        VehicleInfoView.bindGroupName(activity.adapter.headerLayout.findViewById<ConstraintLayout>(R.id.clVehicleInfo),groupName)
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
