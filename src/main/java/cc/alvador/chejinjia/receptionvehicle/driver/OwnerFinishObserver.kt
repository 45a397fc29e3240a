/*
 * Closes the owner screen whenever the observed event emits; the emitted value is ignored.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import androidx.lifecycle.Observer

internal class OwnerFinishObserver(private val activity: OwnerActivity) : Observer<Unit> {

    override fun onChanged(t: Unit?) {
        activity.finish()
    }
}
