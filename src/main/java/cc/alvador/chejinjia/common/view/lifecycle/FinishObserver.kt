/*
 * Finishes the binder's activity only when true arrives; false, null or a missing activity does
 * nothing.
 */
package cc.alvador.chejinjia.common.view.lifecycle

import androidx.lifecycle.Observer

internal class FinishObserver(private val binder: LifecycleBinder) : Observer<Boolean> {
    override fun onChanged(finish: Boolean?) {
        if (finish == true) {
            binder.activity?.finish()
        }
    }
}
