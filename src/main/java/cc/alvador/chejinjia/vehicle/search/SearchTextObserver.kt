/*
 * Passes each search string the observer receives to the owner's removeVehicle.
 */
package cc.alvador.chejinjia.vehicle.search

import androidx.lifecycle.Observer

class SearchTextObserver(private val owner: VehicleSearchFragment) : Observer<String>{
    override fun onChanged(t: String) {
        owner.removeVehicle(t)
    }
}
