/*
 * Adds Umeng page tracking to the MVVM base activity. It uses the runtime subclass's simple name
 * as the page name; onResume starts the page and session, and onPause ends them.
 */
package cc.alvador.chejinjia.common.view.activity

import android.databinding.ViewDataBinding

import cc.alvador.lib.mvvm.view.BaseMVVMActivity
import cc.alvador.lib.mvvm.viewmodel.BaseViewModel

import com.umeng.analytics.MobclickAgent

abstract class MyBaseMVVMActivity<VM: BaseViewModel, B: ViewDataBinding> : BaseMVVMActivity<VM, B>() {
    /**
     * 页面跟踪是否开启
     */
    private var pageTrackingEnabled = true
    /**
     * 页面名称
     */
    private var pageName: String = this::class.java.simpleName

    /**
     * pageTrackingEnabled is private and has no setter here, so it stays true and every subclass
     * is tracked.
     */
    override fun onResume() {
        super.onResume()
        if(pageTrackingEnabled) {
            MobclickAgent.onPageStart(pageName)
            MobclickAgent.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if(pageTrackingEnabled) {
            MobclickAgent.onPageEnd(pageName)
            MobclickAgent.onPause(this)
        }
    }

}
