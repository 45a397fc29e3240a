/*
 * Enables btnConfirm only while every watched text view is non-empty, and checks again after each
 * edit to any field this watcher is attached to. If no views are passed, find returns null, so the
 * button is enabled.
 */
package cc.alvador.chejinjia.vehicle.update

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import cc.alvador.chejinjia.vehicle.R

class RequiredFieldsWatcher(
        private val activity: ConfirmVehicleInfoActivity,
        private vararg val views: TextView
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        activity.findViewById<Button>(R.id.btnConfirm).isEnabled = views.find { it.text.isEmpty() } == null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
