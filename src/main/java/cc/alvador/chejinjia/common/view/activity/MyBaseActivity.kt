/*
 * Reports page views to Umeng analytics for every subclass. onResume starts a page and session
 * under the runtime subclass's simple class name, and onPause ends them; both happen only while
 * tracking is enabled.
 */
package cc.alvador.chejinjia.common.view.activity

import cc.alvador.lib.view.activity.BaseActivity

import com.umeng.analytics.MobclickAgent

/**
 * 自定义Activity基类
 *
 */

abstract class MyBaseActivity : BaseActivity() {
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
        // Takes effect at the next onResume or onPause, so changing it between the two leaves a
        // page start without its end, or an end without its start.
        pageTrackingEnabled = enabled
    }


}
