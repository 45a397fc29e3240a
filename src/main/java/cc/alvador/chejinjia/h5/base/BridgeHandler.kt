/*
 * Base for one named bridge command: a subclass reads its JSON arguments in handle and may start
 * navigation through routeNavigation or react to activity results. All handlers work through the
 * shared WebContext host, whose view references releaseReferences clears.
 */
package cc.alvador.chejinjia.h5.base

import android.content.Intent
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.route.RouteNavigator
import org.json.JSONException
import org.json.JSONObject

abstract class BridgeHandler(val host: WebContext) {

    abstract val name: String

    @Throws(JSONException::class)
    abstract fun handle(args: JSONObject)

    protected fun routeNavigation(
        routeNavigator: RouteNavigator?,
        requestCode: Int = -1
    ) {
        // A present fragment always wins: the let block yields Unit even when routeNavigator is
        // null, so the activity branch is then never tried, and a null navigator simply does
        // nothing.
        host.fragment?.let {
            if (routeNavigator != null) {
                routeNavigator.navigateFromFragment(it, requestCode)
            }
        } ?: host.activity?.let {
            if (routeNavigator != null) {
                routeNavigator.navigateFromActivity(it, requestCode)
            }
        }
    }

    /** Activity 结果回调，默认不处理 */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun releaseReferences() {
        host.webView = null
        host.activity = null
        host.fragment = null
        host.h5View = null
        host.bridgeH5 = null
    }
}
