/*
 * Writes the model name that the view model formats into the vehicle header's model text view as
 * is.
 */
package cc.alvador.chejinjia.product.drivinglicense

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.product.R
import cc.alvador.lib.widget.CustomTextView

internal class VehicleModelObserver(private val activity: DrivingLicenseQueryActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.headerVehicleView.findViewById<CustomTextView>(R.id.tvVehicleModel).text = t
    }
}
