/*
 * Converts dp to pixels using the display metrics from AppHelper.context, so that context must
 * already be set.
 */
package cc.alvador.lib.view2

import android.util.TypedValue
import cc.alvador.lib.util.AppHelper

fun Int.dpToPx(): Int {
    val resources = AppHelper.context.resources
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics)
    // The cast truncates rather than rounds: at density 1.5, 3 dp gives 4.5, which becomes 4.
    return px.toInt()
}

fun Float.dpToPx(): Float {
    val resources = AppHelper.context.resources
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)
    return px
}
