/*
 * Base activity that binds its view model's UI streams after the view is initialised. It also
 * reports page start and end to Umeng analytics on resume and pause, but only while
 * StatusManager.instance.isStateFour holds.
 */
package cc.alvador.chejinjia.common.view.lifecycle

import android.os.Bundle
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.lib.lifecycle.view.BaseLifecycleActivity
import com.umeng.analytics.MobclickAgent

abstract class MyBaseLifecycleActivity<VM : MyBaseLifecycleViewModel> : BaseLifecycleActivity<VM>() {
    private val enableAnalytics = true
    /**
     * Taken from the runtime class, so each subclass reports under its own simple name.
     */
    private val pageName: String = javaClass.simpleName

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // The result is not stored; the binder stays reachable through the observers it registers
        // on this activity.
        LifecycleBinder(this, viewModel, this, supportFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        if (enableAnalytics && StatusManager.instance.isStateFour) {
            MobclickAgent.onPageEnd(pageName)
            MobclickAgent.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (enableAnalytics && StatusManager.instance.isStateFour) {
            MobclickAgent.onPageStart(pageName)
            MobclickAgent.onResume(this)
        }
    }
}
