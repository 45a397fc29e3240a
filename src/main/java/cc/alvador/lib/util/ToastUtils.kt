/*
 * Shows toasts with a custom layout through Blankj's shared default maker. That maker is
 * configured once, so every toast shown here is centred.
 */
package cc.alvador.lib.util

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import cc.alvador.lib.R
import com.blankj.utilcode.util.ViewUtils

object ToastUtils {

    /**
     * Runs on first use of this object. It changes the gravity of the default maker that other
     * callers also share.
     */
    init {
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
    }

    fun showText(msg: CharSequence): Unit {
        // A fresh view is inflated per toast, with the message set on tvToast.
        val view: View = ViewUtils.layoutId2View(R.layout.lib_core_layout_toast)
        view.findViewById<TextView>(R.id.tvToast).text = msg
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setDurationIsLong(false).show(view)
    }

    fun showTextAlt(msg: CharSequence) {
        val view: View = ViewUtils.layoutId2View(R.layout.lib_core_layout_toast)
        view.findViewById<TextView>(R.id.tvToast).text = msg
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setDurationIsLong(true).show(view)
    }

    /**
     * Uses the long-duration path.
     */
    fun showResource(@StringRes id: Int): Unit {
        showTextAlt(ResourceUtils.getString(id))
    }

}
