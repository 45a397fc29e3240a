/*
 * Finishes the update screen each time the observed value changes, whatever the value is,
 * including null.
 */
package cc.alvador.chejinjia.vehicle.update

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity

class FinishObserver(private val activity: UpdateVehicleInfoActivity) : Observer<TopVehicleInfoEntity> {
    override fun onChanged(entity: TopVehicleInfoEntity?) {
        activity.finish()
    }
}
