/*
 * When a touch on the contact name field ends, the field is cleared if its text contains an
 * asterisk. The field is then focused and the keyboard is shown for it.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.EditText
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.lib.util.KeyboardUtils

internal class ContactNameTouchListener(private val activity: ContactActivity) : OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Only the finger-up action is handled, and down and move events fall through. For
            // example, "Li*" becomes empty while "Li" is kept as typed.
            MotionEvent.ACTION_UP -> {
                //判断姓名的输入框中是否含有*号
                if (activity.findViewById<EditText>(R.id.etName).text.toString().contains("*")) {
                    //是则清空
                    activity.findViewById<EditText>(R.id.etName).setText("")
                }
                activity.findViewById<EditText>(R.id.etName).requestFocus()
                KeyboardUtils.showKeyboard(activity, activity.findViewById<EditText>(R.id.etName))
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText's own touch handling still
        // runs.
        return false
    }
}
