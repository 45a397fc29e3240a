/*
 * Watches the contact name field. Its icon is shown or hidden depending on whether the field has
 * text, and the owner switch is turned off whenever the name stops matching the owner's name.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible

class ContactNameWatcher(private val activity: ContactActivity, private val icon: ImageView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // With no owner loaded, ownerEntity?.name is null, so any non-empty name counts as
        // different and the switch goes off.
        if (editable.isNotEmpty()) {
            activity.visible(icon)
            // 姓名与车主姓名不一致时，取消车主开关
            if (editable.toString() != activity.ownerEntity?.name) {
                activity.setOwnerSwitch(false)
            }
        } else {
            // An emptied field turns the switch off too, for example after deleting the last
            // character of a name that matched the owner's.
            activity.invisible(icon)
            activity.setOwnerSwitch(false)
        }
    }
}
