/*
 * Closes the vehicle data screen when the observed string equals the shown vehicle's sf followed
 * by hphm.
 */
package cc.alvador.chejinjia.vehicle.data

import androidx.lifecycle.Observer

internal class VehicleMatchFinishObserver(private val activity: VehicleDataActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        // For example, sf "X" with hphm "123" matches only "X123", and a null value never matches.
        if (activity.vehicleIndex.topVehicleInfo.sf + activity.vehicleIndex.topVehicleInfo.hphm == t) {
            activity.finish()
        }
    }
}
