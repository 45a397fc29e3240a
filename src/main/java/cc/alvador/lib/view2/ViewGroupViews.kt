/*
 * ViewGroup extensions that set each given view to GONE, INVISIBLE or VISIBLE. Each view's
 * property is written only when it differs from the target. The ViewGroup receiver is never read.
 */
package cc.alvador.lib.view2

import android.view.View
import android.view.ViewGroup

fun ViewGroup.gone(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }
}

fun ViewGroup.invisible(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.INVISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }
}

fun ViewGroup.visible(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}
