/*
 * Copies each emitted string into the etPleaseChoice field. A null emission sets null text, which
 * a TextView shows as empty.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.widget.EditText
import androidx.lifecycle.Observer
import cc.alvador.chejinjia.receptionvehicle.R

internal class ContactPleaseChoiceObserver(private val activity: ContactActivity) : Observer<String> {

    override fun onChanged(any: String?) {
        activity.findViewById<EditText>(R.id.etPleaseChoice).setText(any)
    }
}
