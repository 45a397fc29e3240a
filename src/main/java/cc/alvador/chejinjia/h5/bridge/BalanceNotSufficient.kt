/*
 * Handles the H5 insufficient-balance request. It gets a navigator to the user page from the
 * routed user service and hands it to routeNavigation with request code 1002. When that page
 * returns RESULT_OK, it hides the H5 loading view.
 */
package cc.alvador.chejinjia.h5.bridge

import android.app.Activity
import android.content.Intent
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.route.RouteManager
import org.json.JSONObject

/**
 * 余额不足提示
 */
class BalanceNotSufficient(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorBalanceNotSufficient"

    override fun handle(args: JSONObject) {

        val service = RouteManager.getService(IUserService::class.java)
        val navigator = service?.toUserPage(
            "h5"
        )
        routeNavigation(navigator, 1002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes and non-OK results are ignored here, but the superclass still
        // receives every result.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {

            host.h5View?.hideLoading()
        }
    }
}
