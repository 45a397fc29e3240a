/*
 * Screen-side callbacks a list controller relies on: showing messages, loading and error states,
 * and giving access to its lifecycle owner and fragment manager.
 */
package cc.alvador.lib.businessweak.base

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

interface BaseView {
    fun showMessage(message: CharSequence)
    fun showLoading(message: String)
    fun showLoadingRes(@StringRes resId: Int)
    fun showErrorRes(@StringRes resId: Int)
    fun getLifecycleOwner2(): LifecycleOwner
    fun getFragmentManager2(): FragmentManager
    /**
     * 结束加载loading
     */
    fun dismissLoading()
}
