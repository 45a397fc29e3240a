/*
 * Shows BaseCallback's generic error message instead of the throwable's text, then ends the
 * dialog's loading state.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.net.BaseCallback
import io.reactivex.functions.Consumer

internal class ErrorConsumer(val owner: CameraRequestCallback) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        owner.owner.showMessage(BaseCallback.errorMessage)
        owner.owner.dismissLoading()
    }
}
