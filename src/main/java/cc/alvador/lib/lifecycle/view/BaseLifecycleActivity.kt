/*
 * Base activity that sets up content, a ViewModel and page hooks in a fixed order in onCreate. It
 * also records itself in ActivityStack. usesEventBus picks the mode: either the single
 * currentActivity slot, or add and remove in the stack. The ViewModel is fetched through the
 * activity's ViewModelProvider and registered as a lifecycle observer. Only then do the
 * LifecyclePage hooks run, so they can use viewModel.
 */
package cc.alvador.lib.lifecycle.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.lifecycle.page.LifecyclePage
import cc.alvador.lib.lifecycle.viewmodel.BaseLifecycleViewModel

abstract class BaseLifecycleActivity<VM : BaseLifecycleViewModel> : AppCompatActivity(), LifecyclePage<VM> {

    /**
     * Assigned in onCreate before any init hook runs. Reading it earlier throws the lateinit
     * exception.
     */
    protected lateinit var viewModel: VM

    override fun initView(bundle: Bundle?) {
        super<LifecyclePage>.initView(bundle)
    }

    override fun initData(bundle: Bundle?) {
        super<LifecyclePage>.initData(bundle)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        when(usesEventBus()) {
            true -> ActivityStack.currentActivity = this
            false -> ActivityStack.addActivity(this)
        }
        val layoutID = getLayoutID()
        // A layout ID of 0 means build the view in code. If createContentView returns null, no
        // content view is set at all.
        if (layoutID == 0) {
            val view = createContentView()
            if (view != null) {
                setContentView(view)
            }
        } else {
            setContentView(layoutID)
        }
        viewModel = ViewModelProviders.of(this).get(getViewModelClass2())
        // Registering the ViewModel lets its lifecycle callbacks follow this activity, including
        // onFirstCreate in BaseLifecycleViewModel.
        lifecycle.addObserver(viewModel)
        // Order matters: views exist before listeners attach, and data and observers come before
        // loadData starts the first load.
        initView(bundle)
        initListener()
        initData(bundle)
        initObservers()
        loadData()
    }
    override fun onDestroy() {
        super.onDestroy()
        when(usesEventBus()) {
            // Clears the slot only if it still points here, so a newer activity that took it is
            // not wiped.
            true -> if (ActivityStack.currentActivity === this) ActivityStack.currentActivity = null
            false -> ActivityStack.removeActivity(this)
        }
    }

    override fun createContentView():View ? {
        return super<LifecyclePage>.createContentView()
    }

    override fun loadData() {
        super<LifecyclePage>.loadData()
    }

    override fun initObservers() {
        super<LifecyclePage>.initObservers()
    }

    protected open fun usesEventBus(): Boolean = false
}
