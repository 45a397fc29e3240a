/*
 * Adds Umeng page tracking to the MVP base activity. pageName is the simple name of the runtime
 * subclass, so each screen reports under its own class name; onResume starts the page and onPause
 * ends it while tracking is on.
 */
package cc.alvador.chejinjia.common.view.activity

import cc.alvador.lib.view.activity.BaseMVPActivity
import cc.alvador.lib.view.presenter.BasePresenter

import com.umeng.analytics.MobclickAgent

abstract class MyBaseMVPActivity<P : BasePresenter> : BaseMVPActivity<P>() {
    /**
     * 页面跟踪是否开启
     */
    private var pageTrackingEnabled = true
    /**
     * 页面名称
     */
    private var pageName: String = this::class.java.simpleName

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


    /**
     * 设置页面跟踪
     */
    protected fun setPageTrackingEnabled(enabled: Boolean) {
        // Takes effect at the next lifecycle call, so toggling it between onResume and onPause
        // leaves an unmatched page start or end.
        pageTrackingEnabled = enabled
    }

}
