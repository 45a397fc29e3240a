/*
 * Adapts each Rx click event into one call of the stored action, passing the stored view.
 */
package cc.alvador.lib.view2

import android.view.View
import io.reactivex.functions.Consumer

internal class ViewClickConsumer(
        private val view: View
        , private val clickAction: (View) -> Unit) : Consumer<Unit> {

    override fun accept(t: Unit) {
        clickAction(view)
    }
}
