/*
 * When new top vehicle info is observed, stores it on the loaded index, clears hasUpdate, rebinds
 * the clVehicleInfo view and reloads the index. Nothing happens before the index is loaded.
 */
package cc.alvador.chejinjia.vehicle.index

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.widget.VehicleInfoView
import cc.alvador.chejinjia.vehicle.R

class TopVehicleInfoObserver(private val activity: VehicleIndexActivity) : Observer<TopVehicleInfoEntity> {

    override fun onChanged(entity: TopVehicleInfoEntity?) {
        activity.vehicleIndexEntity?.let {
            // This expects a non-null emission, because !! throws on null.
            it.topVehicleInfo = entity!!
            it.hasUpdate = 0
            VehicleInfoView.bind(activity.findViewById<ConstraintLayout>(R.id.clVehicleInfo), entity)
            activity.loadVehicleIndex()
        }
    }
}
