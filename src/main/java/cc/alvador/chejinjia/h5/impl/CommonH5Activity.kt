/*
 * Hosts a web page in an activity set up entirely from route parameters. initArgs stores the URL,
 * title colour, payload, source page and two visibility flags in fields. getUrl and getInitParams
 * hand the address and source page to the base class, restoreState applies the colours and hides
 * controls, and onPageLoaded passes the payload to the bridge. restoreState and onPageLoaded read
 * only what initArgs stored.
 */
package cc.alvador.chejinjia.h5.impl

import android.os.Bundle
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.h5.base.DefaultH5Activity
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils

class CommonH5Activity : DefaultH5Activity() {
    private var titleBgColor: Int = 0
    private var showCloseView: Boolean = false
    private var indexUrl: String = ""
    private var h5Data: String = ""
    private var fromPage: String = ""
    private var isShowErrorLayoutBackButton: Boolean = true

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val routeRequest = RouteRequest(this)
        indexUrl = RouteParams.getString(routeRequest, "indexUrl")
        // When the route carries no titleBgColor, the common_green_07 colour resource is used.
        titleBgColor = routeRequest.getInt("titleBgColor", ResourceUtils.getColor(R.color.common_green_07))
        h5Data = RouteParams.getString(routeRequest, "h5Data")
        // A missing fromPage becomes "default", and getInitParams returns that value unchanged.
        fromPage = routeRequest.getString("fromPage", "default")
        isShowErrorLayoutBackButton = routeRequest.getBoolean("isShowErrorLayoutBackButton", true)
        // The route key is isShowCloseView, stored in showCloseView, and it defaults to true so
        // the control stays visible.
        showCloseView = routeRequest.getBoolean("isShowCloseView", true)
    }

    override fun getUrl(): String {
        return indexUrl
    }

    override fun getInitParams(): String {
        return fromPage
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        StatusBarUtils.setStatusBarColor(this, titleBgColor)
        findTitleLayout().setTitleBgColor(titleBgColor)
        if (!isShowErrorLayoutBackButton) {
            findLayoutStatusView().hideErrorBack()
        }
        if (!showCloseView) {
            // With the flag false, only the title layout's right text is hidden; the colours above
            // still apply.
            findTitleLayout().setRightTextVisible(false)
        }
    }

    override fun onPageLoaded() {
        super.onPageLoaded()
        // An empty payload is never sent, and a null bridge also skips the call.
        if (h5Data.isNotEmpty()) {
            bridge?.alvadorData(h5Data)
        }
    }
}
