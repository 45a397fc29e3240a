package cc.alvador.lib.util

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import cc.alvador.lib.R

object ToastUtils {

    /**
     * Runs once on first use, centring every toast with zero offset.
     */
    init {
        cc.alvador.lib.util.ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    }

    /**
     * Inflates the shared toast layout and fills tvToast with the message.
     */
    fun showText(msg: CharSequence): Unit {
        val view: View = cc.alvador.lib.util.ToastUtils.a(R.layout.lib_core_layout_toast)
        view.findViewById<TextView>(R.id.tvToast).text = msg
    }

    fun showTextAlt(msg: CharSequence) {
        val view: View = cc.alvador.lib.util.ToastUtils.b(R.layout.lib_core_layout_toast)
        view.findViewById<TextView>(R.id.tvToast).text = msg
    }

    /**
     * Uses the showTextAlt path, not showText.
     */
    fun showResource(@StringRes id: Int): Unit {
        showTextAlt(ResourceUtils.getString2(id))
    }

}
