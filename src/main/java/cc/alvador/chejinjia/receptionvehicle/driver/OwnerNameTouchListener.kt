/*
 * When a touch on the owner name field ends, the field is cleared if its text contains an
 * asterisk. The field is then focused and the keyboard is shown for it.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.EditText
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.lib.util.KeyboardUtils

internal class OwnerNameTouchListener(private val activity: OwnerActivity) : OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Only the finger-up action is handled. For example, "Wa*" becomes empty, while "Wang"
            // is kept as typed.
            MotionEvent.ACTION_UP -> {
                //判断车主姓名的输入框中是否含有*号
                if (activity.findViewById<EditText>(R.id.etOwnerName).text.toString().contains("*")) {
                    //是则清空
                    activity.findViewById<EditText>(R.id.etOwnerName).setText("")
                }

                activity.findViewById<EditText>(R.id.etOwnerName).requestFocus()
                KeyboardUtils.showKeyboard(activity, activity.findViewById<EditText>(R.id.etOwnerName))
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText's own touch handling still
        // runs.
        return false
    }
}
