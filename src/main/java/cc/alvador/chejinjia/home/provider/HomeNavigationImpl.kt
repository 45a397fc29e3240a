/*
 * Routes home-related business requests to a shared web-app activity, and builds the home fragment
 * through the router. navigate packs sf and hphm into a JSON string sent as webData, then picks a
 * web entry path by business type. createHomeFragment resolves the /home/home route and casts the
 * result.
 */
package cc.alvador.chejinjia.home.provider

import android.app.Activity

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.constant.BusinessType
import cc.alvador.chejinjia.common.constant.UrlConfig
import cc.alvador.chejinjia.common.provider.IHomeNavigation
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtil
import cc.alvador.lib.view.fragment.BaseFragment

import org.json.JSONObject

/**
 * 首页对外接口实现
 */
class HomeNavigationImpl : IHomeNavigation {
    override fun navigate(activity: Activity, type: Int, sf: String, hphm: String, fromPage: String) {
        val json = JSONObject()
        json.put("sf", sf)
        json.put("hphm", hphm)

        // Only INFORM and VERIFY are handled; any other type falls through the when and opens
        // nothing. VERIFY also sends sf and hphm as separate extras, in addition to the JSON copy.
        when (type) {
            BusinessType.Holder.INFORM -> RouteRequest("/common/webAppActivity")
                    .putExtra("indexUrl", "${UrlConfig.getWebBaseUrl()}birthdayBusiness/")
                    .putExtra("titleBgColor", ResourceUtil.getColor(R.color.green07))
                    .putExtra("webData", json.toString())
                    .putExtra("fromPage", fromPage)
                    .navigate(activity)
            BusinessType.Holder.VERIFY -> RouteRequest("/common/webAppActivity")
                    .putExtra("indexUrl", "${UrlConfig.getWebBaseUrl()}licenseBusiness/")
                    .putExtra("titleBgColor", ResourceUtil.getColor(R.color.green07))
                    .putExtra("sf", sf)
                    .putExtra("hphm", hphm)
                    .putExtra("webData", json.toString())
                    .putExtra("fromPage", fromPage)
                    .navigate(activity)
        }
    }

    override fun createHomeFragment(activity: Activity): BaseFragment {
        // The cast throws ClassCastException if the router returns anything other than a
        // BaseFragment for this route.
        return RouteRequest("/home/home").navigate(activity) as BaseFragment
    }
}
