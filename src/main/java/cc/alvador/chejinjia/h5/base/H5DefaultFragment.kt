/*
 * Supplies the default page chrome for the web fragment: a title bar, a progress bar and a status
 * layout that holds the web view. Page callbacks are mapped onto these widgets, showing content on
 * load, an error message on failure and progress while loading. The widgets are looked up before
 * the base class builds the web view, because createWebView adds it to the status layout.
 */
package cc.alvador.chejinjia.h5.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.h5.R
import cc.alvador.chejinjia.h5.bridge.BridgeH5
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

/** 默认H5页面，带标题栏、进度条和加载状态布局 */
abstract class H5DefaultFragment : H5BaseFragment() {

    private lateinit var layoutStatusView: LayoutStatusView
    private lateinit var progressBar: ProgressBar
    private lateinit var titleLayout: TitleLayout

    override fun createWebView(): WebView {

        val params =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The web view fills the status layout at match-parent size, and over-scroll is turned off
        // on its inner view.
        val wv = WebView(activity)
        wv.layoutParams = params
        layoutStatusView.addView(wv)

        wv.view.overScrollMode = View.OVER_SCROLL_NEVER
        return wv
    }

    /**
     * These lookups dereference view!!, so they work only once the fragment's view exists;
     * subclasses may override them for other layouts.
     */
    protected open fun findLayoutStatusView(): LayoutStatusView {
        return view!!.findViewById(R.id.layoutStatusView)
    }

    protected open fun findProgressBar(): ProgressBar {
        return view!!.findViewById(R.id.progressBar)
    }

    protected open fun findTitleLayout(): TitleLayout {
        return view!!.findViewById(R.id.titleLayout)
    }

    /**
     * The three lateinit widgets must be set before super.initArgs, since that calls
     * createWebView, which uses layoutStatusView.
     */
    override fun initArgs(bundle: Bundle?) {
        titleLayout = findTitleLayout()
        layoutStatusView = findLayoutStatusView()
        progressBar = findProgressBar()
        super.initArgs(bundle)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // 默认标题，绿色
        val barColor = ResourceUtils.getColor(R.color.common_green_07)
        StatusBarUtils.setStatusBarColor(activity!!, barColor)
        titleLayout.setBarBackgroundColor(barColor)
        titleLayout.hideBackImage()
    }

    override fun getLayoutID(): Int {
        return R.layout.h5_layout_web_page_default
    }

    override fun hideLoading() {
        super.hideLoading()
        layoutStatusView.showContent()
    }

    override fun showLoading() {
    }

    override fun onPageLoaded() {
        super.onPageLoaded()
        layoutStatusView.showContent()
    }

    override fun initView() {
        super.initView()
        // The status layout's empty action retries by reloading the page through hideLoading.
        layoutStatusView.setEmptyFunAction { hideLoading() }
    }

    override fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {
        LogUtil.error("加载网页出错 code = ${error.errorCode} desc = ${error.description}")
        val errorMsg = ResourceUtils.getString(R.string.h5_load_fail)
        // The failure text goes both to the title bar and to the status layout's error state.
        setTitle(errorMsg)
        layoutStatusView.showError(errorMsg)
    }

    override fun onProgressChanged(newProgress: Int) {
        // At 100 the bar is hidden; below that it is shown if GONE and updated, so 40 makes it
        // visible at 40 and a later 100 hides it. An INVISIBLE bar is left invisible.
        if (newProgress == 100) {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        } else {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = newProgress
        }
    }

    override fun setTitle(title: String) {
        titleLayout.setTitle(title)
    }

    override fun setFileChooser(action: (Uri) -> Unit) {
        // Does nothing when detached; otherwise the activity must be a MyBaseActivity for the
        // picker.
        activity?.also {
            BridgeH5.pickPicture(it as MyBaseActivity, action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
