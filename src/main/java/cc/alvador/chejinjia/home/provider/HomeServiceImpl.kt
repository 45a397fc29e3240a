/*
 * Implements IHomeService by handing each call to HomeRoutes, which builds both the home fragment
 * and the business H5 route, so this class holds no state of its own.
 */
package cc.alvador.chejinjia.home.provider

import android.app.Activity
import android.content.Context
import cc.alvador.chejinjia.common.provider.IHomeService
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

class HomeServiceImpl : IHomeService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun getHomeFragment(activity: Activity): BaseFragment {
        return HomeRoutes.createHomeFragment(activity)
    }

    override fun toHomePage(type: Int, sf: String, hphm: String, fromPage: String): RouteNavigator? {
        // Arguments pass through unchanged; any null result comes from HomeRoutes, since the
        // return type allows it.
        return HomeRoutes.businessH5Route(type, sf, hphm, fromPage)
    }
}
