/*
 * Provides a mini-program style H5 screen with a custom title bar: a back button, plus a right
 * menu whose more and close actions subclasses supply. The web view sits inside layoutStatusView,
 * which switches between content and error states as loading succeeds or fails, while a progress
 * bar tracks loading. The activity registers with EventBus after base initialisation and
 * unregisters after base teardown, so a CloseAllWebViewEvent finishes each instance still
 * registered.
 */
package cc.alvador.chejinjia.h5.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import cc.alvador.chejinjia.h5.R
import cc.alvador.chejinjia.h5.bridge.BridgeH5
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.throttleClick
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.h5_activity_web_page_mini_program.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cc.alvador.chejinjia.h5.event.CloseAllWebViewEvent

abstract class BaseMiniProgramH5Activity : BaseH5Activity() {
    /**
     * 初始化WebView容器
     */
    override fun createWebView(): WebView {
        val webViewLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        val webView = WebView(this)
        webView.layoutParams = webViewLayoutParams
        // The base class creates and configures the view but never attaches it, so it is added
        // here; overscroll effects on the underlying view are then turned off.
        layoutStatusView.addView(webView)
        (webView as WebView).view.overScrollMode = View.OVER_SCROLL_NEVER
        return webView
    }

    /**
     * 初始化，注册EventBus
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must run once per instance.
        EventBus.getDefault().register(this)
    }

    /**
     * 页面恢复后调用，可做UI、数据变更
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        StatusBarUtils.setStatusBarColorRes(this, R.color.common_gray_EF)
        StatusBarUtils.setStatusBarDark(window, true)
    }

    /**
     * 获取布局
     */
    override fun getLayoutID(): Int {
        return R.layout.h5_activity_web_page_mini_program
    }

    /**
     * 页面初始化操作
     * */
    override fun initView() {
        super.initView()
        ibBack.throttleClick {
            // The back button walks web history first and finishes the activity only when there is
            // no earlier page.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                finish()
            }
        }

        rightMenu.setOnMoreClick { onMoreClick() }

        rightMenu.setOnCloseClick { onCloseClick() }

        // The empty-state action retries by running hideLoading again, which reloads the URL and
        // shows the content view.
        layoutStatusView.setEmptyFunAction {
            hideLoading()
        }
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

    override fun onProgressChanged(newProgress: Int) {
        // At 100 the bar is hidden; any other value shows it and sets its progress, so 40 leaves
        // it visible at 40.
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
        tvTitle.text = title
    }

    override fun setFileChooser(action: (uri: Uri) -> Unit) {
        // File-chooser requests from the page are handed to BridgeH5.pickPicture with this
        // activity and the callback.
        BridgeH5.pickPicture(this, action)
    }

    /**
     * 点击了右上角的关闭按钮
     */
    abstract fun onCloseClick()

    /**
     * 点击了可见的右上角按钮
     */
    abstract fun onMoreClick()
}
