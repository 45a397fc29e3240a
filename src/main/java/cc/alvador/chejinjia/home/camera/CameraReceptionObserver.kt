/*
 * Listens for vehicle update results and marks every camera record whose id equals the result code
 * as received, storing the receiving user and redrawing that row.
 */
package cc.alvador.chejinjia.home.camera

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.home.entity.CameraEntity
import cc.alvador.chejinjia.home.vehicleupdate.VehicleUpdateBus

internal class CameraReceptionObserver(private val activity: CameraActivity) : Observer<VehicleUpdateBus.UpdateResult> {
    override fun onChanged(it: VehicleUpdateBus.UpdateResult?) {
        activity.adapter.data.forEachIndexed { index, any ->
            val data = any as CameraEntity
            if (it!!.resultCode == data.id) {
                data.isReception = 1
                data.receptionUserId = it.receptionUserId
                // Data indices do not count header views, so the header count is added; with one
                // header, data index 2 is row 3.
                activity.adapter.notifyItemChanged(index + activity.adapter.headerLayoutCount)
            }
        }
    }
}
