/*
 * Closes the given activity as soon as the observed source emits, whatever value it carries.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import androidx.lifecycle.Observer

internal class ActivityFinishObserver(private val activity: MileageAndMaintenanceActivity) :
    Observer<Unit> {

    override fun onChanged(value: Unit?) {
        activity.finish()
    }
}
