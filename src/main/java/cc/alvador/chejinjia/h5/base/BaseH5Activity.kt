/*
 * Hosts an H5 page in an X5 WebView and connects it to native code through a BridgeH5 instance.
 * initArgs creates the web view through the subclass's createWebView, builds the bridge around it,
 * then sets up the settings, the JavaScript interface and both clients. hideLoading later works
 * out the page address and loads it, and onPageLoaded passes getInitParams to the bridge once the
 * page reports completion. The web view, bridge and two clients are shared by these steps, and
 * onDestroy tears the web view and bridge down together.
 */
package cc.alvador.chejinjia.h5.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.h5.R
import cc.alvador.chejinjia.h5.bridge.BridgeH5
import cc.alvador.chejinjia.h5.view.H5View
import cc.alvador.chejinjia.h5.client.H5ChromeClient
import cc.alvador.chejinjia.h5.client.H5WebViewClient
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

abstract class BaseH5Activity : MyBaseActivity(), H5View {
    protected var bridge: BridgeH5? = null
        private set
    protected var webView: WebView? = null
        private set
    /**
     * Both clients are assigned only in initWebView; hideLoading reads webViewClient, so calling
     * it before initArgs throws UninitializedPropertyAccessException.
     */
    private lateinit var webChromeClient: H5ChromeClient
    private lateinit var webViewClient: H5WebViewClient

    // webView加载的地址
    abstract fun getUrl(): String

    // 加载H5页面的容器
    abstract fun createWebView(): WebView

    // 页面初始化后的参数
    abstract fun getInitParams(): String

    /**
     * Order matters: the bridge needs the created web view, and initWebView registers that bridge
     * as the JavaScript interface, so it must run after both exist.
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        webView = createWebView()
        bridge = BridgeH5(webView!!, this, null, this)
        initWebView()
        setStatsEnabled(false)
    }

    // 初始化webView
    private fun initWebView() = webView?.let {
        it.apply {
            settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP
                    // content instead of blocking all of it.
                    mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }
            // Page scripts reach the bridge under the global name alvadorWebViewApp.
            addJavascriptInterface(bridge, "alvadorWebViewApp")
            this@BaseH5Activity.webViewClient = H5WebViewClient(this@BaseH5Activity)
            setWebViewClient(this@BaseH5Activity.webViewClient)
            this@BaseH5Activity.webChromeClient = H5ChromeClient(this@BaseH5Activity)
            setWebChromeClient(this@BaseH5Activity.webChromeClient)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The title shows the loading string until something calls setTitle again.
        setTitle(ResourceUtils.getString(R.string.common_loading))
    }

    /**
     * 数据准备好后显示页面 eg:需第三方参与的web页面
     */
    override fun hideLoading() {
        var url = getUrl()
        // Relative paths get the configured web base URL in front, so "order/list" becomes
        // webBaseUrl + "order/list"; any address starting with "http", including "https", is used
        // unchanged.
        if (!url.startsWith("http")) {
            url = ApiConfig.instance.webBaseUrl + url
        }
        LogUtil.info("H5页面url地址：$url")
        // The client state is reset before each load, and the history-clear flag is raised only
        // after loadUrl has been issued.
        webViewClient.resetState()
        webView?.loadUrl(url)
        webViewClient.setClearHistoryPending(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bridge?.onActivityResult(requestCode, resultCode, data)
    }

    // 释放webView
    override fun onDestroy() {
        webView?.run {
            // Blank content is loaded and history cleared before the view is detached and
            // destroyed; the bridge is released in the same block, so that step is skipped when
            // webView is already null.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as ViewGroup).removeView(this)
            removeAllViews()
            destroy()
            webView = null
            bridge?.destroyReference()
            bridge = null
        }
        super.onDestroy()
    }

    // 按下返回
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        webView?.run {
            // Back moves to the previous web page while history allows; otherwise the key falls
            // through to the default activity handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && this.canGoBack()) {
                this.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // 页面加载完毕
    override fun onPageLoaded() = bridge?.alvadorInit(getInitParams()) ?: Unit

    // 初始化UI组件
    override fun initView() {
        super.initView()
        webView?.setOnLongClickListener(NoOpLongClickListener)
    }

    override fun initListener() {
        super.initListener()
        // Loading starts here: hideLoading works out the page URL and loads it once the listeners
        // are set up.
        hideLoading()
    }
}
