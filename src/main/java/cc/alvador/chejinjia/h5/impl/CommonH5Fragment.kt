/*
 * Shows the same route-driven web page as CommonH5Activity, but inside a fragment and without the
 * close-view flag. initArgs fills the fields from route parameters, and getUrl and getInitParams
 * expose the address and source page. restoreState colours the status bar and title and may hide
 * the error back button. onPageLoaded pushes any payload to the bridge.
 */
package cc.alvador.chejinjia.h5.impl

import android.os.Bundle
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.h5.base.H5DefaultFragment
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils

class CommonH5Fragment : H5DefaultFragment() {
    private var titleBgColor: Int = 0
    private var indexUrl: String = ""
    private var h5Data: String = ""
    private var fromPage: String = ""
    private var isShowErrorLayoutBackButton: Boolean = true

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val routeRequest = RouteRequest(this)
        indexUrl = RouteParams.getString(routeRequest, "indexUrl")
        // The default is common_green_07, the same fallback the activity uses.
        titleBgColor = routeRequest.getInt("titleBgColor", ResourceUtils.getColor(R.color.common_green_07))
        h5Data = RouteParams.getString(routeRequest, "h5Data")
        fromPage = routeRequest.getString("fromPage", "default")
        isShowErrorLayoutBackButton = routeRequest.getBoolean("isShowErrorLayoutBackButton", true)
    }

    override fun getUrl(): String {
        return indexUrl
    }

    override fun getInitParams(): String {
        return fromPage
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // activity!! throws if the fragment is not attached when restoreState runs.
        StatusBarUtils.setStatusBarColor(activity!!, titleBgColor)
        findTitleLayout().setTitleBgColor(titleBgColor)
        // The back button stays unless the route explicitly passed false.
        if (!isShowErrorLayoutBackButton) {
            findLayoutStatusView().hideErrorBack()
        }
    }

    override fun onPageLoaded() {
        super.onPageLoaded()
        if (h5Data.isNotEmpty()) {
            // Skipped when h5Data is empty or the bridge is gone.
            bridge?.alvadorData(h5Data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
