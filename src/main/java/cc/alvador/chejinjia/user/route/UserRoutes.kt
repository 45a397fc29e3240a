/*
 * Builds the user module's navigation targets. Most functions wrap a fixed /user/... path in a
 * RouteNavigator without navigating. Two of them navigate at once and cast the result to
 * BaseFragment. The H5 routes come from IH5Service and return null whenever getService yields no
 * service.
 */
package cc.alvador.chejinjia.user.route

import android.app.Activity
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.user.R
import cc.alvador.lib.route.Router
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view.BaseFragment

object UserRoutes {

    /**
     * navigate runs right away here, and the cast throws if the route yields anything other than a
     * BaseFragment.
     */
    fun getUserFragment(activity: Activity): BaseFragment = RouteNavigator("/user/user").navigate(activity) as BaseFragment

    fun getAccountRoute(): RouteNavigator = RouteNavigator("/user/account")

    /**
     * The type string is attached as the "type" extra before navigation, so the fragment that is
     * built can read it.
     */
    fun getAccountRecordDetailFragment(activity: Activity, type: String): BaseFragment =
            RouteNavigator("/user/accountRecordDetail").apply { withString("type", type) }.navigate(activity) as BaseFragment

    fun getAboutRoute(): RouteNavigator = RouteNavigator("/user/about")

    fun getFeedbackRoute(): RouteNavigator = RouteNavigator("/user/feedback")

    /**
     * Styled with common_black_2E and no title. getMyTeamRoute differs only by its path.
     */
    fun getInsuranceStatisticsRoute(): RouteNavigator? =
            Router.RouteManager.getService(IH5Service::class.java)
                    ?.toH5Activity("insuranceStatistics/", color = ResourceUtils.getColor(R.color.common_black_2E), showTitle = false)

    fun getModifyPasswordRoute(): RouteNavigator = RouteNavigator("/user/modifyPassword")

    fun getMyTeamRoute(): RouteNavigator? =
            Router.RouteManager.getService(IH5Service::class.java)
                    ?.toH5Activity("myTeam/", color = ResourceUtils.getColor(R.color.common_black_2E), showTitle = false)

    /**
     * Unlike the other H5 routes, this one leaves showTitle at the service's default.
     */
    fun getQaRoute(): RouteNavigator? =
            Router.RouteManager.getService(IH5Service::class.java)
                    ?.toH5Activity("QA/", color = ResourceUtils.getColor(R.color.common_black_2E))

    fun getRealNameRoute(): RouteNavigator = RouteNavigator("/user/realName")

    /**
     * 获取充值路由（充值界面）
     *
     * @return 跳转路由
     */
    fun getRechargeRoute(tag: String): RouteNavigator = RouteNavigator("/user/recharge").apply { withString("tag", tag) }

    fun getRechargeSuccessRoute(): RouteNavigator = RouteNavigator("/user/rechargeSuccess")

    fun getSettingRoute(): RouteNavigator = RouteNavigator("/user/setting")
}
