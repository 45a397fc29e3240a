/*
 * Bundles the web view, the hosting activity or dialog fragment, the H5 view callbacks and the
 * bridge into one mutable holder. Every reference is nullable and reassignable, so callers must
 * null-check each one before use and can clear them independently.
 */
package cc.alvador.chejinjia.h5.data

import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.h5.bridge.BridgeH5
import cc.alvador.chejinjia.h5.view.H5View
import com.tencent.smtt.sdk.WebView

class WebContext(
    webView: WebView?,
    activity: MyBaseActivity?,
    fragment: LoadingBaseDialogFragment?,
    h5View: H5View?,
    bridgeH5: BridgeH5?
) {
    var webView: WebView? = webView
    var activity: MyBaseActivity? = activity
    var fragment: LoadingBaseDialogFragment? = fragment
    var h5View: H5View? = h5View
    var bridgeH5: BridgeH5? = bridgeH5
}
