/*
 * Builds route navigators for the home module. Native pages get plain path routes, while H5 pages
 * come from the IH5Service returned by Router and are null when that lookup gives null.
 * businessH5Route picks the H5 page by business code and passes the plate as JSON.
 */
package cc.alvador.chejinjia.home.route

import android.app.Activity
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.NoticeEntity
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view.BaseFragment
import org.json.JSONObject

/**
 *
 *  这个模块涉及到首页和业务的的路由实例
 */

object HomeRoutes {

    /**
     * The navigated result is cast to BaseFragment, so the /home/home route must resolve to one or
     * the cast throws.
     */
    fun createHomeFragment(activity: Activity): BaseFragment = RouteNavigator("/home/home")
            .navigate(activity) as BaseFragment

    /** 业务  */
    fun businessRoute(): RouteNavigator = RouteNavigator("/home/business")

    /** 摄像头  */
    fun cameraRoute(): RouteNavigator = RouteNavigator("/home/camera")

    /** 摄像头广告页 */
    fun cameraAdvertRoute(): RouteNavigator? {
        val service = Router.getService(IH5Service::class.java)
        return service?.toH5Activity(
                "camera",
                ResourceUtils.getColor(R.color.home_camera_bg_advert_title)
        )
    }

    /** 进店统计 */
    fun incomingStatisticsRoute(): RouteNavigator? {
        return Router.getService(IH5Service::class.java)?.toH5Activity(
                "incomingStatistics/",
                ResourceUtils.getColor(R.color.common_black_2E),
                "", "default", true, false
        )
    }

    /** 通知首页  */
    fun noticeRoute(): RouteNavigator = RouteNavigator("/home/notice")

    /** 业务统计  */
    fun businessStatisticsRoute(follow: String): RouteNavigator = RouteNavigator("/home/businessStatistics").apply {
        withString("follow", follow)
    }

    /** 通知详情 */
    fun noticeDetailRoute(notice: NoticeEntity): RouteNavigator =
            RouteNavigator("/home/noticeDetail").apply {
                withObject("notice", notice)
            }

    fun businessH5Route(bizCode: Int, sf: String, hphm: String, fromPage: String): RouteNavigator? {
        // Example: sf "A" and hphm "B" give a JSON string holding both keys, which is passed to
        // the page as a string argument together with fromPage.
        val json = JSONObject().put("sf", sf).put("hphm", hphm)
        // Codes other than 670 and 680 return null, the same result as a missing H5 service, so
        // callers cannot tell the two cases apart.
        return when (bizCode) {
            670 -> {// 生日业务
                Router.getService(IH5Service::class.java)?.toH5Activity(
                        "birthdayBusiness/",
                        ResourceUtils.getColor(R.color.common_green_07),
                        json.toString(),
                        fromPage
                )
            }
            680 -> {// 年审业务
                Router.getService(IH5Service::class.java)?.toH5Activity(
                        "licenseBusiness/",
                        ResourceUtils.getColor(R.color.common_green_07),
                        json.toString(),
                        fromPage
                )
            }
            else -> {
                null
            }
        }
    }
}
