/*
 * Handles the remote comparison result: success passes the outcome to the dialog so it can show
 * itself, errors surface their message on the base view, and the base view's loading indicator is
 * hidden when the call finishes.
 */
package cc.alvador.chejinjia.vehicle.update

import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.vehicle.entity.VehicleUpdateEntity
import cc.alvador.lib.businessweak.base.BaseView

/**
 * 车辆信息比对结果回调，成功后显示弹框
 */
class UpdateVehicleInfoCallback(private val dialog: UpdateVehicleInfoDialog, private val isAddVehicle: Boolean, private val vehicleInfo: TopVehicleInfoEntity, private val manager: FragmentManager, private val baseView: BaseView, clazz: Class<VehicleUpdateEntity>) : ObjectCallback<VehicleUpdateEntity>(clazz) {

    override fun onSuccess(data: VehicleUpdateEntity) {
        // Only a hasUpdate of exactly 1 counts as changed; any other number leads to the unchanged
        // layout.
        dialog.showUpdateInfo(isAddVehicle, vehicleInfo, 1 == data.hasUpdate, data.newTopVehicleInfo, manager)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        baseView.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        baseView.dismissLoading()
    }

}
