/*
 * Enables the dialog's add button only while the field holds text; text of only spaces still
 * enables it, and the activity rejects that after trimming.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.text.Editable
import android.text.TextWatcher
import kotlinx.android.synthetic.main.dialog_tag_add.*

class AddTagWatcher(private val dialog: AddTagDialog) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        dialog.btnAddTag.isEnabled = s.isNotEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
