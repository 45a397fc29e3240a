/*
 * Reloads the owner and contact data through triggerLoad on every emission; the Boolean value,
 * even false or null, is ignored.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import androidx.lifecycle.Observer

internal class OwnerAndContactRefreshObserver(private val activity: OwnerAndContactActivity) : Observer<Boolean?> {

    override fun onChanged(t: Boolean?) {
        triggerLoad(activity)
    }
}
