/*
 * Builds navigators for the search routes, putting each argument under a named key. The first two
 * return the navigator without launching it, so the caller does that, while openSearchDialog
 * navigates at once.
 */
package cc.alvador.chejinjia.search.route

import android.app.Activity
import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseDialogFragment

object VehicleRoutes {
    fun uploadLicenseRoute(sf: String, hphm: String) = RouteNavigator("/search/uploadVehicleLicense").apply {
        put("sf", sf)
        put("hphm", hphm)
    }

    fun vehicleLicenseRoute(data: VehicleLicenseEntity) = RouteNavigator("/search/vehicleLicenseInfo").apply {
        put("vehicleLicense", data)
    }

    /**
     * Navigates at once and casts the result; throws if it is not a BaseDialogFragment.
     */
    fun openSearchDialog(activity: Activity) = RouteNavigator("/search/searchVehicle").navigate(activity) as BaseDialogFragment

}
