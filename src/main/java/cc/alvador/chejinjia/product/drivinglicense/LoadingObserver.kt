/*
 * Shows the activity's empty-result header when the view model posts true, and hides it for false
 * or null.
 */
package cc.alvador.chejinjia.product.drivinglicense

import androidx.lifecycle.Observer
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.visible

internal class LoadingObserver(private val activity: DrivingLicenseQueryActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            activity.visible(activity.headerEmptyView)
        } else {
            activity.gone(activity.headerEmptyView)
        }
    }
}
