/*
 * Extends BaseDialogFragment and implements BaseView by passing each call to a LoadingBaseView.
 * That object is built on childFragmentManager, so its loading dialog becomes a child of this
 * fragment.
 */
package cc.alvador.chejinjia.common.view.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.view.BaseDialogFragment

abstract class LoadingBaseFragment : BaseDialogFragment(), BaseView {

    private lateinit var baseView: BaseView

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // baseView is lateinit and set only here, so every BaseView call must come after initArgs
        // or it throws UninitializedPropertyAccessException.
        baseView = LoadingBaseView(childFragmentManager, this)
    }


    override fun showLoadingRes(resId: Int) {
        baseView.showLoadingRes(resId)
    }

    override fun showErrorRes(resId: Int) {
        baseView.showErrorRes(resId)
    }

    override fun getLifecycleOwner2(): LifecycleOwner {
        return baseView.getLifecycleOwner2()
    }

    override fun getFragmentManager2(): FragmentManager {
        return baseView.getFragmentManager2()
    }

    override fun dismissLoading() {
        baseView.dismissLoading()
    }

    override fun showMessage(msg: CharSequence) {
        baseView.showMessage(msg)
    }

    override fun showLoading(msg: String) {
        baseView.showLoading(msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
