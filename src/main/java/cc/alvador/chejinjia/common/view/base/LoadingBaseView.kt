/*
 * Provides the default BaseView behaviour. Messages and errors go to toasts, and loading text goes
 * to one LoadingDialog shown through the given FragmentManager under the tag "LoadingDialog".
 */
package cc.alvador.chejinjia.common.view.base

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.common.view.dialog.LoadingDialog
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.util.ToastUtils

class LoadingBaseView(private val fragmentManager: FragmentManager, private val lifecycleOwner: LifecycleOwner) : BaseView {

    private val loadingDialog: LoadingDialog

    init {
        // If the manager already holds a fragment under this tag, that LoadingDialog is reused
        // instead of a second instance being created; otherwise a new one is made.
        loadingDialog = fragmentManager.findFragmentByTag("LoadingDialog") as? LoadingDialog ?: LoadingDialog()
    }

    override fun showMessage(msg: CharSequence) {
        // showMessage uses showTextAlt, while showToast below uses showText.
        ToastUtils.showTextAlt(msg.toString())
    }

    fun showToast(msg: CharSequence) {
        ToastUtils.showText(msg.toString())
    }

    override fun showLoadingRes(resId: Int) {
        // Uses the same tag as the lookup in init, so a later LoadingBaseView on this manager can
        // find this dialog.
        loadingDialog.showWithResMessage(fragmentManager, "LoadingDialog", resId)
    }

    override fun showErrorRes(resId: Int) {
        ToastUtils.showResource(resId)
    }

    override fun getLifecycleOwner2(): LifecycleOwner {
        return lifecycleOwner
    }

    override fun getFragmentManager2(): FragmentManager {
        return fragmentManager
    }

    override fun dismissLoading() {
        loadingDialog.dismissSafely()
    }

    override fun showLoading(msg: String) {
        loadingDialog.showWithMessage(fragmentManager, "LoadingDialog", msg)
    }
}
