/*
 * Finishes the given reception activity whenever the observed event fires.
 */
package cc.alvador.chejinjia.receptionvehicle

import androidx.lifecycle.Observer

class ActivityFinishObserver(private val activity: ReceptionVehicleActivity) : Observer<Unit> {
    override fun onChanged(t: Unit?) {
        activity.finish()
    }

}
