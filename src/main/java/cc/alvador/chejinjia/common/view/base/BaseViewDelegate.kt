/*
 * Implements BaseView by passing each call to the wrapped BaseView, so a section of a screen
 * shares its host's loading, message and lifecycle handling. Subclasses override the four empty
 * hooks, which initLayout runs in a fixed order. They can also use the visibility helpers, which
 * write only views whose state differs.
 */
package cc.alvador.chejinjia.common.view.base

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cc.alvador.lib.businessweak.base.BaseView

open class BaseViewDelegate(private val baseView: BaseView) : BaseView {

    override fun showMessage(msg: CharSequence) {
        baseView.showMessage(msg)
    }

    /**
     * A view that is already INVISIBLE is left untouched, which avoids redundant visibility
     * writes.
     */
    protected fun setViewsInvisible(vararg arr: View) {
        for (view in arr) {
            if (view.visibility != View.INVISIBLE) {
                view.visibility = View.INVISIBLE
            }
        }
    }

    protected fun setViewsVisible(vararg arr: View) {
        for (view in arr) {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化控件
     */
    fun initLayout() {
        // The hooks run in this order, so bindEvents can rely on views set up in initViews, and
        // loadData runs after initData.
        initViews()
        bindEvents()
        initData()
        loadData()
    }

    open fun initViews(){

    }

    open fun bindEvents(){

    }

    open fun initData(){

    }

    open fun loadData(){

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

    override fun showLoading(msg: String) {
        baseView.showLoading(msg)
    }

    /**
     * Same pattern as the other helpers, applied to GONE.
     */
    protected fun setViewsGone(vararg arr: View) {
        for (view in arr) {
            if (view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
        }
    }

    override fun showLoadingRes(resId: Int) {
        baseView.showLoadingRes(resId)
    }
}
