/*
 * Fragment extensions: a check for the DESTROYED lifecycle state, and visibility setters that
 * write each view only when its state differs. The setters mirror the Activity and ViewGroup
 * versions.
 */
package cc.alvador.lib.view2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Uses the fragment's own lifecycle, not its view lifecycle, so this is true only after the
 * fragment itself is destroyed.
 */
fun Fragment.isFragmentDestroyed() = lifecycle.currentState == Lifecycle.State.DESTROYED

fun Fragment.invisible(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.INVISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }
}

fun Fragment.visible(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}

fun Fragment.gone(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }
}
