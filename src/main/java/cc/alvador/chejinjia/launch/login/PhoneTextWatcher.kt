/*
 * A TextWatcher for LoginDialog in which only afterTextChanged acts, toggling the ivClear button
 * in the dialog's view after every edit.
 */
package cc.alvador.chejinjia.launch.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import cc.alvador.chejinjia.launch.R
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.visible

//有输入内容时显示清除按钮
class PhoneTextWatcher(val activity: LoginDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(result: Editable) {
        // Deleting the last character leaves the text empty, which hides ivClear again.
        if (result.isNotEmpty()) {
            // The view is looked up again on each edit rather than cached.
            activity.visible(activity.requireView().findViewById<ImageView>(R.id.ivClear))
        } else {
            activity.gone(activity.requireView().findViewById<ImageView>(R.id.ivClear))
        }
    }
}
