package cc.alvador.chejinjia.common.view.lifecycle

import androidx.lifecycle.Observer

internal class DialogObserver(private val binder: LifecycleBinder) : Observer<String> {
    override fun onChanged(message: String?) {
        // Every change is passed to showDialog.
        binder.dialogHelper.showDialog(message!!)
    }
}
