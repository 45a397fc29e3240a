/*
 * Implements IVehicleNavigation by building a RouteRequest for a fixed route path, attaching the
 * arguments as named extras and navigating from the given activity. getVehicleView uses the value
 * that navigate returns as the fragment.
 */
package cc.alvador.chejinjia.vehicle.provider

import android.app.Activity
import cc.alvador.chejinjia.common.provider.IVehicleNavigation
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.view.fragment.BaseFragment

class VehicleNavigation : IVehicleNavigation {
    override fun toVehicleDetail(activity: Activity, startTime: Long, endTime: Long, type: String) {
        RouteRequest("/vehicle/addedList")
                .withLong("startTime", startTime)
                .withLong("endTime", endTime)
                .withString("type", type)
                .navigate(activity)
    }

    override fun toVehicleSearch(activity: Activity, sf: String, hphm: String, brandImg: String) {
        RouteRequest("/vehicle/index")
                .withString("sf", sf)
                .withString("hphm", hphm)
                .withString("brandImg", brandImg)
                .navigate(activity)
    }

    override fun getVehicleView(activity: Activity): BaseFragment {
        // Any result that is not a BaseFragment, null included, makes this cast throw.
        return RouteRequest("/vehicle/vehicle").navigate(activity) as BaseFragment
    }
}
