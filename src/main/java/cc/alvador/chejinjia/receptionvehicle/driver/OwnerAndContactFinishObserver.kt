/*
 * Closes the owner-and-contact screen whenever the observed event emits; the emitted value, which
 * may be null, is ignored.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import androidx.lifecycle.Observer

internal class OwnerAndContactFinishObserver(private val activity: OwnerAndContactActivity) : Observer<Unit?> {

    override fun onChanged(t: Unit?) {
        activity.finish()
    }
}
