/*
 * Tracks main-page load state for an H5View. The first finish without a main-frame error calls
 * onPageLoaded once. A main-frame error marks the load failed and is passed to the view. A
 * one-shot flag clears the back history on the next history update. SSL errors always cancel the
 * request. resetState must run before a new load so onPageLoaded can fire again.
 */
package cc.alvador.chejinjia.h5.client

import cc.alvador.chejinjia.h5.view.H5View
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class H5WebViewClient(private val h5View: H5View) : WebViewClient() {
    private var clearHistoryPending = false
    private var pageFinished = false
    private var errorOccurred = false

    fun setClearHistoryPending(pending: Boolean) {
        clearHistoryPending = pending
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Once an error is recorded, later finish events are ignored until resetState, so a failed
        // page never counts as loaded.
        if (errorOccurred) return

        if (!pageFinished) {
            h5View.onPageLoaded()

            pageFinished = true
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)

        // Sub-resource failures, such as an image or script, are ignored so they do not fail the
        // whole page.
        if (request.isForMainFrame) {
            errorOccurred = true
            h5View.onReceivedError(request, error)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // A pending request clears the back stack once, after the next history update
        if (clearHistoryPending) {
            view?.clearHistory()
            clearHistoryPending = false
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
    }

    fun resetState() {
        errorOccurred = false
        pageFinished = false
    }
}
