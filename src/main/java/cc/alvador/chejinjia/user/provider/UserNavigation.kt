/*
 * Implements the user navigation provider: startUser keeps the interface's default behaviour, and
 * getUserView resolves the "/user/user" route into a BaseFragment.
 */
package cc.alvador.chejinjia.user.provider

import android.app.Activity
import android.content.Context
import cc.alvador.chejinjia.common.provider.IUserNavigation
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.view.fragment.BaseFragment

class UserNavigation : IUserNavigation {

    override fun startUser(context: Context) = super.startUser(context)

    override fun getUserView(activity: Activity): BaseFragment {
        // The route result is cast directly, so the route must resolve to a BaseFragment or the
        // cast throws.
        return RouteRequest("/user/user").navigation(activity) as BaseFragment
    }


}
