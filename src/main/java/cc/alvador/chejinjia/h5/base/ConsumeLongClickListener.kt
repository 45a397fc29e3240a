/*
 * Returns true, marking every long click as consumed by the view.
 */
package cc.alvador.chejinjia.h5.base

import android.view.View

internal object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
