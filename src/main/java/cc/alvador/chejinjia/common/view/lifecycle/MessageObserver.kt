package cc.alvador.chejinjia.common.view.lifecycle

import androidx.lifecycle.Observer

internal class MessageObserver(private val binder: LifecycleBinder) : Observer<String> {
    override fun onChanged(message: String?) {
        // Every change is shown as a message.
        binder.dialogHelper.showMessage(message!!)
    }
}
