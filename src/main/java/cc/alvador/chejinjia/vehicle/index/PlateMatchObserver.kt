/*
 * Closes the activity when the observed string equals its sf followed by its plate number. Null or
 * any other value is ignored.
 */
package cc.alvador.chejinjia.vehicle.index

import androidx.lifecycle.Observer

class PlateMatchObserver(private val activity: VehicleIndexActivity) : Observer<String> {

    override fun onChanged(s: String?) {
        val plate = "${activity.getSf()}${activity.getPlateNumber()}"
        if (plate == s) {
            activity.finish()
        }
    }

}
