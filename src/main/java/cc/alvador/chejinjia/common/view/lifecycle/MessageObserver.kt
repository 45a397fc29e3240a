package cc.alvador.chejinjia.common.view.lifecycle

import androidx.lifecycle.Observer

internal class MessageObserver(private val binder: LifecycleBinder) : Observer<String> {
    override fun onChanged(message: String?) {
        // Null dismisses loading; any other string, including empty, is shown as a message.
        if (message == null) binder.dialogHelper.dismissLoading() else binder.dialogHelper.showMessage(message)
    }
}
