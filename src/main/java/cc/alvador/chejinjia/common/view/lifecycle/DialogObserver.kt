package cc.alvador.chejinjia.common.view.lifecycle

import androidx.lifecycle.Observer

internal class DialogObserver(private val binder: LifecycleBinder) : Observer<String?> {
    override fun onChanged(message: String?) {
        // Null dismisses loading; any other string, even empty, shows the loading dialog with it.
        if (message == null) binder.dialogHelper.dismissLoading() else binder.dialogHelper.showLoading(message)
    }
}
