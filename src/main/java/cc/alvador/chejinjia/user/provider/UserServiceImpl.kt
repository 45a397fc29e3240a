/*
 * Exposes this user module through IUserService by delegating to UserRoutes. The user fragment
 * comes from the /user/user route, and toUserPage returns the recharge route carrying the given
 * tag.
 */
package cc.alvador.chejinjia.user.provider

import android.app.Activity
import android.content.Context
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.user.route.UserRoutes
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

/**
 * 用户服务
 */
class UserServiceImpl : IUserService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun getUserFragment(activity: Activity): BaseFragment = UserRoutes.getUserFragment(activity)

    override fun toUserPage(tag: String): RouteNavigator = UserRoutes.getRechargeRoute(tag)
}
