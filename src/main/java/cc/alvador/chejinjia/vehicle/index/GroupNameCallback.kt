/*
 * After the server accepts a group name, stores it on the loaded top vehicle info and rebinds the
 * name in the clVehicleInfo view. The response text itself is not used.
 */
package cc.alvador.chejinjia.vehicle.index

import androidx.constraintlayout.widget.ConstraintLayout

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.common.widget.VehicleInfoView
import cc.alvador.chejinjia.vehicle.R

class GroupNameCallback(private val activity: VehicleIndexActivity, private val groupName: String) : StringCallback() {

    override fun onSuccess(msg: String) {
        // If the index or its top info is not loaded, this step is skipped, but the view below is
        // still updated.
        activity.vehicleIndexEntity?.topVehicleInfo?.let {
            it.groupName = groupName
        }
        VehicleInfoView.bindGroupName(activity.findViewById<ConstraintLayout>(R.id.clVehicleInfo), groupName)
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
