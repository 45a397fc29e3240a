/*
 * Contract for a page bound to a BaseLifecycleViewModel subclass: implementers must supply a
 * layout ID and a view model class, while view creation and the init hooks default to doing
 * nothing.
 */
package cc.alvador.lib.lifecycle.page

import android.os.Bundle
import android.view.View

import cc.alvador.lib.lifecycle.viewmodel.BaseLifecycleViewModel

interface LifecyclePage<out VM : BaseLifecycleViewModel> {
    /**
     * 页面布局
     * @return Layout ID
     */
    fun getLayoutID(): Int

    fun getViewModelClass2(): Class<out VM>

    /**
     * 创建视图
     * @return view
     */
    fun createContentView(): View? = null

    /**
     * 页面创建
     * @param savedInstanceState
     */
    fun initView(savedInstanceState: Bundle?) {}

    fun initData(savedInstanceState: Bundle?) {}

    fun initListener() {}

    fun initObservers() {}

    fun loadData() {}
}
