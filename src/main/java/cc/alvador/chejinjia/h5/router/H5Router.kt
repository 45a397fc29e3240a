/*
 * Builds route requests for the two web screens, writing each argument under the same key that
 * CommonH5Activity and CommonH5Fragment read back in initArgs. The activity builder stops at a
 * configured RouteNavigator, while the fragment builder also navigates and casts the result.
 */
package cc.alvador.chejinjia.h5.router

import androidx.fragment.app.FragmentActivity
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

object H5Router {

    fun buildActivityRoute(
        indexUrl: String,
        titleBgColor: Int,
        h5Data: String,
        fromPage: String,
        isShowErrorLayoutBackButton: Boolean,
        isShowCloseView: Boolean
    ): RouteNavigator {
        // Keys must match initArgs exactly; a renamed key would leave the screen on its default,
        // so titleBgColor would fall back to common_green_07.
        val routeRequest = RouteNavigator("/h5/activity")
        routeRequest.withString("indexUrl", indexUrl)
        routeRequest.withInt("titleBgColor", titleBgColor)
        routeRequest.withString("h5Data", h5Data)
        routeRequest.withString("fromPage", fromPage)
        routeRequest.withBoolean("isShowErrorLayoutBackButton", isShowErrorLayoutBackButton)
        // The activity reads this key into its showCloseView field.
        routeRequest.withBoolean("isShowCloseView", isShowCloseView)
        return routeRequest
    }

    fun buildFragmentRoute(
        activity: FragmentActivity,
        indexUrl: String,
        titleBgColor: Int,
        h5Data: String,
        fromPage: String,
        isShowErrorLayoutBackButton: Boolean
    ): BaseFragment {
        val routeRequest = RouteNavigator("/h5/fragment")
        routeRequest.withString("indexUrl", indexUrl)
        routeRequest.withInt("titleBgColor", titleBgColor)
        routeRequest.withString("h5Data", h5Data)
        routeRequest.withString("fromPage", fromPage)
        routeRequest.withBoolean("isShowErrorLayoutBackButton", isShowErrorLayoutBackButton)
        // If navigate returns null or anything that is not a BaseFragment, the cast throws.
        return routeRequest.navigate(activity) as BaseFragment
    }

}
