/*
 * When a touch on the social credit code field ends, the field is cleared if its text contains an
 * asterisk. The field is then focused and the keyboard is shown for it.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.EditText
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.lib.util.KeyboardUtils

internal class OwnerSocialCodeTouchListener(private val activity: OwnerActivity) : OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Only the finger-up action is handled. For example, "91*X" becomes empty, while
            // "91AX" is kept unchanged.
            MotionEvent.ACTION_UP -> {
                //判断统一社会信用代码的输入框中是否含有*号
                if (activity.findViewById<EditText>(R.id.etSocialCode).text.toString().contains("*")) {
                    //是则清空
                    activity.findViewById<EditText>(R.id.etSocialCode).setText("")
                }

                activity.findViewById<EditText>(R.id.etSocialCode).requestFocus()
                KeyboardUtils.showKeyboard(activity, activity.findViewById<EditText>(R.id.etSocialCode))
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText still processes it with its
        // own touch handling.
        return false
    }
}
