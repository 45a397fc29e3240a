/*
 * Provides an H5 screen with a TitleLayout bar whose right text closes the page, plus a progress
 * bar and a LayoutStatusView that holds the web view. The three views come from overridable find
 * methods. They must be looked up in initArgs before base initialisation, because the base calls
 * createWebView, which adds the web view to layoutStatusView. Loading, progress and error
 * callbacks from the base class and clients update the progress bar, status view and title.
 * EventBus registration lets a CloseAllWebViewEvent finish the screen.
 */
package cc.alvador.chejinjia.h5.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cc.alvador.chejinjia.h5.event.CloseAllWebViewEvent

/**
 * 有标题和关闭功能的H5页面
 */
abstract class DefaultH5Activity : BaseH5Activity() {
    /**
     * All three lateinit views are assigned in initArgs; touching any of them earlier throws.
     */
    private lateinit var titleLayout: TitleLayout
    private lateinit var layoutStatusView: LayoutStatusView
    private lateinit var progressBar: ProgressBar

    /**
     * 初始化WebView容器
     */
    override fun createWebView(): WebView {
        val webViewLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        val webView = WebView(this)
        webView.layoutParams = webViewLayoutParams
        // Attaching here requires layoutStatusView to be assigned already, which initArgs ensures.
        layoutStatusView.addView(webView)
        (webView as WebView).view.overScrollMode = View.OVER_SCROLL_NEVER
        return webView
    }

    /**
     * 获取状态布局
     */
    protected open fun findLayoutStatusView(): LayoutStatusView = findViewById(R.id.layoutStatusView)

    /**
     * 获取进度条
     */
    protected open fun findProgressBar(): ProgressBar = findViewById(R.id.progressBar)

    /**
     * 获取titleLayout标题布局
     */
    protected open fun findTitleLayout(): TitleLayout = findViewById(R.id.titleLayout)

    /**
     * 页面恢复后调用，可做UI、数据变更
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // One green colour is used for both the status bar and the title bar so the two match.
        val mColor = ResourceUtils.getColor(R.color.common_green_07)
        // 状态栏颜色
        StatusBarUtils.setStatusBarColor(this, mColor)
        // 标题栏颜色
        titleLayout.setBarBackgroundColor(mColor)
        // The right text serves as the close button; initView wires it to finish.
        titleLayout.setRightText(ResourceUtils.getString(R.string.h5_close))
    }

    override fun onProgressChanged(progress: Int) {
        // At 100 the bar is hidden; any other value shows it and sets its progress, so 65 leaves
        // it visible at 65.
        if (progress == 100) {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        } else {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = progress
        }
    }

    /**
     * 获取布局
     */
    override fun getLayoutID(): Int {
        return R.layout.h5_layout_web_page_default
    }

    /**
     * 页面恢复加载回调
     */
    override fun showLoading() {
        // showLoading closes the screen rather than showing a loading state.
        finish()
    }

    /**
     * 加载完毕后，页面完毕以及第三方数据收集完毕，进行页面显示
     */
    override fun hideLoading() {
        super.hideLoading()
        // Content is shown as soon as the load is issued, without waiting for the page to finish.
        layoutStatusView.showContent()
    }

    /**
     * EventBus事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseAllWebViewEvent(event: CloseAllWebViewEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after the base teardown keeps this instance subscribed until the web view
        // has been destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onPageLoaded() {
        super.onPageLoaded()
        layoutStatusView.showContent()
    }

    /**
     * 页面初始化操作
     * */
    override fun initView() {
        super.initView()
        titleLayout.setBackClickListener {
            // When the web view has history it goes back and passes true to setKeepOnBack;
            // otherwise false is passed to TitleLayout.
            if (this.webView?.canGoBack() == true) {
                this.webView?.goBack()
                this.titleLayout.setKeepOnBack(true)
            } else {
                this.titleLayout.setKeepOnBack(false)
            }
        }
        titleLayout.setRightTextClickListener { this@DefaultH5Activity.finish() }
        // The empty-state action retries by running hideLoading again, which reloads the URL.
        layoutStatusView.setEmptyFunAction {
            this@DefaultH5Activity.hideLoading()
        }
    }

    /**
     * 第一个初始化，页面数据准备；
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        // These lookups must come before super.initArgs, because it calls createWebView, which
        // uses layoutStatusView.
        titleLayout = findTitleLayout()
        layoutStatusView = findLayoutStatusView()
        progressBar = findProgressBar()
        super.initArgs(savedInstanceState)
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
    }

    /**
     * 当H5加载异常的时候，不应该只是获取title，应该显示相应的异常界面
     */
    override fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {
        // Any load error sets the title to the failure string and switches layoutStatusView to its
        // error state with the same message.
        LogUtil.error("加载网页出错 code = ${error.errorCode} desc = ${error.description}")
        val errorMessage = ResourceUtils.getString(R.string.h5_load_fail)
        setTitle(errorMessage)
        layoutStatusView.showError(errorMessage)
    }

    /**
     * H5调用setTitle方法时，只能进行所属层级的标题设置
     */
    override fun setTitle(title: String) {
        // Titles from the H5 page and from error handling both go to the TitleLayout.
        titleLayout.setTitle(title)
    }

    override fun setFileChooser(action: (uri: Uri) -> Unit) {
        // File-chooser requests are handed to BridgeH5.pickPicture with this activity and the
        // callback.
        BridgeH5.pickPicture(this, action)
    }

}
