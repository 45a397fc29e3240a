/*
 * Activity extensions that set each given view to GONE, INVISIBLE or VISIBLE. Each view's property
 * is written only when it differs from the target. The Activity receiver is never read and only
 * scopes the call.
 */
package cc.alvador.lib.view2

import android.app.Activity
import android.view.View

fun Activity.gone(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }
}

fun Activity.invisible(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.INVISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }
}

fun Activity.visible(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}
