/*
 * Shows the given icon on the owner screen while the watched field has text, and hides it once the
 * field is emptied.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible

class OwnerTextWatcher(private val activity: OwnerActivity, private val icon: ImageView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Only the final text is checked, so the two earlier callbacks stay empty. For example, typing
     * one character shows the icon and deleting it hides it.
     */
    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty()) {
            activity.visible(icon)
        } else {
            activity.invisible(icon)
        }
    }
}
