/*
 * Long-click listener that consumes every long press and does nothing.
 */
package cc.alvador.chejinjia.h5.base

import android.view.View

/** 禁止webView长按 */
object NoOpLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        return true
    }
}
