/*
 * Enables the activity's add-vehicle button only while every TextView it was given holds text,
 * re-checking all of them after each edit it observes.
 */
package cc.alvador.chejinjia.search.vehiclelicense

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import cc.alvador.chejinjia.search.R

class PlateInputWatcher(
    private val activity: VehicleLicenseInfoActivity,
    private val views: Array<out TextView>
) :
    TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val btnAddVehicle = activity.findViewById<Button>(R.id.btnAddVehicle)
        var enable = true
        // Stops at the first empty field; an empty views array leaves the button enabled.
        for (tv in views) {
            if (tv.text.isEmpty()) {
                enable = false
                break
            }
        }
        btnAddVehicle.isEnabled = enable
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
