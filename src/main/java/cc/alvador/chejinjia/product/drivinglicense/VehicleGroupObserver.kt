/*
 * Makes the vehicle header's group text view visible and writes the posted group name into it. The
 * view model posts only non-empty names.
 */
package cc.alvador.chejinjia.product.drivinglicense

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.product.R
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView

internal class VehicleGroupObserver(private val activity: DrivingLicenseQueryActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.visible(activity.headerVehicleView.findViewById<CustomTextView>(R.id.tvVehicleGroup))
        activity.headerVehicleView.findViewById<CustomTextView>(R.id.tvVehicleGroup).text = t
    }
}
