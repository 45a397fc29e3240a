/*
 * Handles an update timeout: on any emitted value it dismisses the given dialog, asks
 * UpdateManager to show the timeout error, and disposes the subscription held in the shared
 * reference, if one is set.
 */
package cc.alvador.chejinjia.appupdate

import cc.alvador.lib.view2.disposeSafely
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class UpdateTimeoutConsumer(
    private val presenter: UpdateManager,
    private val dialog: MaterialDialog,
    private val disposableRef: Ref.ObjectRef<Disposable?>
) : Consumer<String> {

    override fun accept(t: String?) {
        dialog.dismiss()
        presenter.showErrorDialog(R.string.app_update_time_out)
        disposableRef.element?.let {
            it.disposeSafely()
        }
    }
}
