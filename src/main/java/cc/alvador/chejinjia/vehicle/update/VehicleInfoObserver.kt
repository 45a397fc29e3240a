/*
 * Closes the dialog on any posted vehicle info, including null; the value itself is never read.
 */
package cc.alvador.chejinjia.vehicle.update

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity

/**
 * 车辆信息更新成功后关闭弹框
 */
class VehicleInfoObserver(private val dialog: UpdateVehicleInfoDialog) : Observer<TopVehicleInfoEntity> {

    override fun onChanged(t: TopVehicleInfoEntity?) {
        dialog.dismissSafely()
    }
}
