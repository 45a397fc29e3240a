/*
 * Hosts a web page in a WebView and hands it session and device data once a page from the start
 * URL's origin finishes loading. initData builds the web view and the JavaScript bridge, which is
 * registered as "alvadorWebViewApp". initListeners then starts the first load through reload. The
 * WebViewClient shares two flags with reload: loadFailed blocks the init data after a main-frame
 * error, and initSent limits that data to one send per load cycle. Back presses move through web
 * history, and onDestroy tears down the view and the bridge.
 */
package cc.alvador.chejinjia.common.webapp.base

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import cc.alvador.chejinjia.common.e.DeviceInfo
import cc.alvador.chejinjia.common.e.UserSession
import cc.alvador.chejinjia.common.view.activity.MyBaseActivity
import cc.alvador.chejinjia.common.webapp.a.ChromeClient
import cc.alvador.chejinjia.common.webapp.b.WebAppInitParams
import cc.alvador.chejinjia.common.webapp.bridge.BridgeWebApp
import cc.alvador.chejinjia.common.webapp.c.WebAppCallbacks
import cc.alvador.lib.f.AppInfo
import cc.alvador.lib.f.JsonUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

abstract class BaseWebAppActivity : MyBaseActivity(), WebAppCallbacks {

    protected var webView: WebView? = null
        private set
    protected var bridgeWebApp: BridgeWebApp? = null
        private set
    private lateinit var chromeClient: ChromeClient
    /**
     * Set only by a main-frame error and cleared only by reload; while it is true, onPageFinished
     * sends nothing.
     */
    protected var loadFailed = false
    /**
     * Keeps sendInitData to one call between reloads, even when several pages from the start
     * origin finish loading.
     */
    protected var initSent = false

    abstract fun createWebView(): WebView
    abstract fun getStartUrl(): String
    abstract fun onReceivedMainError(request: com.tencent.smtt.export.external.interfaces.WebResourceRequest,
                                     error: com.tencent.smtt.export.external.interfaces.WebResourceError)
    abstract fun getFromPage(): String

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        webView = createWebView()
        // Must follow createWebView, because the default createBridgeWebApp dereferences webView
        // with !!.
        bridgeWebApp = createBridgeWebApp()
        // Runs after the bridge exists, so addJavascriptInterface receives the real bridge object.
        configureWebView()
        setPageTrackingEnabled(false)
    }

    override fun initWithBundle(bundle: Bundle?) {
        super.initWithBundle(bundle)
        showLoading("加载中...")
    }

    override fun initViews() {
        super.initViews()
        webView?.setOnLongClickListener(LongClickBlocker)
    }

    override fun initListeners() {
        super.initListeners()
        // reload clears both flags and then loads the start URL.
        reload()
    }

    private fun configureWebView() {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.addJavascriptInterface(bridgeWebApp, "alvadorWebViewApp")
        setWebViewClient()
        chromeClient = ChromeClient(this)
        webView?.webChromeClient = chromeClient
    }

    private fun setWebViewClient() {
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (loadFailed) return
                if (!initSent && isStartOrigin(url)) {
                    sendInitData()
                    initSent = true
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest,
                                         error: com.tencent.smtt.export.external.interfaces.WebResourceError) {
                super.onReceivedError(view, request, error)
                // Failures of subresources are ignored; only a failure of the main document marks
                // the load as failed.
                if (request.isForMainFrame) {
                    loadFailed = true
                    showLoading("加载错误")
                    onReceivedMainError(request, error)
                }
            }

            override fun onReceivedSslError(view: WebView, handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler,
                                            error: com.tencent.smtt.export.external.interfaces.SslError) {
                // Every SSL error cancels the request, so pages with certificate problems never
                // load.
                handler.cancel()
            }

            // Returning false lets the web view load each navigated URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
        }
    }

    protected open fun sendInitData() {
        val initParams = WebAppInitParams()
        initParams.token = UserSession.UserSessionHolder.get().token
        initParams.platform = "android"
        initParams.uuid = DeviceInfo.get().uuid
        initParams.appVersion = AppInfo.getAppVersion()
        initParams.fromPage = getFromPage()
        // Sends the serialized parameters to the page's alvadorInit function through the bridge.
        bridgeWebApp?.exctueJS("alvadorInit", JsonUtils.toJson(initParams))
    }

    protected open fun reload() {
        initSent = false
        loadFailed = false
        webView?.loadUrl(getStartUrl())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The comparison with true also covers a null webView, so the back key then falls through
        // to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        webView?.let { wv ->
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            wv.clearHistory()
            (wv.parent as ViewGroup).removeView(wv)
            wv.removeAllViews()
            wv.destroy()
            webView = null
            // The bridge still holds references to the view and activity, so they are released
            // here.
            bridgeWebApp?.destroyReference()
            bridgeWebApp = null
        }
        super.onDestroy()
    }

    /**
     * Depends on webView having been assigned already; initData calls this right after
     * createWebView.
     */
    protected open fun createBridgeWebApp(): BridgeWebApp = BridgeWebApp(webView!!, this, this)

    // Whether the given URL has the same scheme, host and port as the start URL.
    private fun isStartOrigin(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        val start = Uri.parse(getStartUrl())
        return page.scheme.equals(start.scheme, ignoreCase = true) &&
                page.host.equals(start.host, ignoreCase = true) &&
                page.port == start.port
    }

    // Consumes long clicks so the web view shows no context menu.
    private object LongClickBlocker : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean = true
    }
}
