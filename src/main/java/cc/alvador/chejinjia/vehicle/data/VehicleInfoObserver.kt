/*
 * Whenever new top vehicle info is observed, stores it on the activity's vehicle index and resets
 * hasUpdate to 0. It then redraws the vehicle info block inside the adapter's header.
 */
package cc.alvador.chejinjia.vehicle.data

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.widget.VehicleInfoView
import cc.alvador.chejinjia.vehicle.R

internal class VehicleInfoObserver(private val activity: VehicleDataActivity) : Observer<TopVehicleInfoEntity> {
    override fun onChanged(t: TopVehicleInfoEntity) {
        activity.vehicleIndex.topVehicleInfo = t
        activity.vehicleIndex.hasUpdate = 0
        // The header must already contain the clVehicleInfo layout when a value arrives.
        val layout = activity.adapter.headerLayout.findViewById<ConstraintLayout>(R.id.clVehicleInfo)
        VehicleInfoView.bind(layout, t)
    }
}
