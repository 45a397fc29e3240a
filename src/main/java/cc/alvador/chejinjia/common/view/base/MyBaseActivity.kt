/*
 * Serves as the base activity. It implements BaseView through a LoadingBaseView built on
 * supportFragmentManager and applies AutoSize density conversion whenever resources are read. It
 * also reports page and session events to Umeng MobclickAgent on resume and pause, gated by an
 * opt-out flag and StatusManager.instance.isStateFour.
 */
package cc.alvador.chejinjia.common.view.base

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.view.BaseActivity
import com.umeng.analytics.MobclickAgent
import me.jessyan.autosize.AutoSizeCompat

abstract class MyBaseActivity : BaseActivity(), BaseView {

    private lateinit var baseView: BaseView
    private var statsEnabled = true
    /**
     * this::class resolves at runtime, so the reported page name is the concrete subclass's simple
     * name, not MyBaseActivity.
     */
    private var pageName: String = this::class.java.simpleName


    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // baseView is lateinit, so BaseView calls made before initArgs throw
        // UninitializedPropertyAccessException.
        baseView = LoadingBaseView(supportFragmentManager, this)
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

    override fun getResources(): Resources {
        // The conversion runs on every getResources call, so the AutoSize density is in place
        // whenever resources are read.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

    /**
     * Subclasses pass false to keep their page out of MobclickAgent reports; the default is true.
     */
    protected fun setStatsEnabled(statsEnabled: Boolean) {
        this.statsEnabled = statsEnabled
    }

    override fun onPause() {
        super.onPause()
        // Only when both conditions hold does this report anything; onResume checks the same pair,
        // and here the page ends before the session pauses.
        if (statsEnabled && StatusManager.instance.isStateFour) {
            MobclickAgent.onPageEnd(pageName)
            MobclickAgent.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (statsEnabled && StatusManager.instance.isStateFour) {
            // The page starts before the session resumes, the reverse of the order in onPause.
            MobclickAgent.onPageStart(pageName)
            MobclickAgent.onResume(this)
        }
    }
}
