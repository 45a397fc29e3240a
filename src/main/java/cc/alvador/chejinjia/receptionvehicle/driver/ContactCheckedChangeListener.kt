/*
 * Forwards each checked-state change of a compound button to updateOwnerUi, together with the
 * contact screen it belongs to.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.widget.CompoundButton

internal class ContactCheckedChangeListener(private val activity: ContactActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, _isChecked: Boolean) {
        updateOwnerUi(activity, _isChecked)
    }
}
