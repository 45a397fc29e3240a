/*
 * Hosts a web page in a fragment and connects it to a JavaScript bridge. initArgs has the subclass
 * build the web view and wraps it in a BridgeH5, and only then does initWebView configure
 * settings, the script interface and both clients. The page is loaded by hideLoading, which
 * onFirstVisible triggers, and onPageLoaded then passes getInitParams to the bridge. onDestroyView
 * tears the web view down and drops the bridge.
 */
package cc.alvador.chejinjia.h5.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.h5.bridge.BridgeH5
import cc.alvador.chejinjia.h5.client.H5ChromeClient
import cc.alvador.chejinjia.h5.client.H5WebViewClient
import cc.alvador.chejinjia.h5.view.H5View
import cc.alvador.lib.util.LogUtil
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

abstract class H5BaseFragment : LoadingBaseDialogFragment(), H5View {

    private var webView: WebView? = null

    protected var bridge: BridgeH5? = null
        private set

    private lateinit var webViewClient: H5WebViewClient
    private lateinit var webChromeClient: H5ChromeClient

    private fun initWebView() {
        if (webView == null) return

        webView!!.settings.run {
            javaScriptEnabled = true
            setCacheMode(WebSettings.LOAD_DEFAULT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 兼容模式加载混合内容，HTTPS页面中不加载HTTP脚本
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // Page scripts see the bridge as the global object "alvadorWebViewApp"; initArgs creates
        // the bridge before this runs.
        webView!!.addJavascriptInterface(bridge, "alvadorWebViewApp")

        webViewClient = H5WebViewClient(this)
        webView!!.webViewClient = webViewClient

        webChromeClient = H5ChromeClient(this)
        webView!!.webChromeClient = webChromeClient

    }

    abstract fun createWebView(): WebView

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)

        webView = createWebView()
        // The hosting activity must be a MyBaseActivity, or this cast throws.
        bridge = BridgeH5(webView!!, activity as MyBaseActivity, this, this)
        initWebView()
    }

    abstract fun getUrl(): String

    abstract fun getInitParams(): String

    override fun hideLoading() {

        var targetUrl = getUrl()
        if (!targetUrl.startsWith("http")) {
            targetUrl = ApiConfig.instance.webBaseUrl + targetUrl
        }
        LogUtil.info("H5页面url地址：$targetUrl")
        // Client state is reset before each load, and the clear-history flag is set only after
        // loadUrl is issued.
        webViewClient.resetState()
        webView?.loadUrl(targetUrl)
        webViewClient.setClearHistoryPending(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bridge?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        webView?.run {
            // The view is blanked and its history cleared before it is detached and destroyed;
            // parent is cast without a null check, so the web view must still be attached here.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            val parent = parent as ViewGroup
            parent.removeView(this)
            removeAllViews()
            destroy()
            webView = null
            bridge?.destroyReference()
            bridge = null
        }

        super.onDestroyView()
    }

    override fun onPageLoaded() {
        bridge?.alvadorInit(getInitParams())
    }

    override fun initView() {
        super.initView()
        webView?.setOnLongClickListener(NoOpLongClickListener)
    }

    /**
     * Reading this property has a side effect: if the page has history it steps back and reports
     * true, otherwise it defers to the superclass.
     */
    override val isLazyLoad: Boolean get() {
        webView?.run {
            if (canGoBack()) {
                goBack()
                return true
            }
        }

        return super.isLazyLoad
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        setTitle("加载中...")
        hideLoading()
    }

}
