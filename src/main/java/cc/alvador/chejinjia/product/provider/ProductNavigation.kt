/*
 * Opens product screens through the route library: each method packs the plate details into a
 * RouteRequest for a fixed path and navigates from the given activity, the second one for a result
 * that comes back under requestCode.
 */
package cc.alvador.chejinjia.product.provider

import android.app.Activity
import cc.alvador.chejinjia.common.provider.IProductNavigation
import cc.alvador.lib.route.RouteRequest

class ProductNavigation : IProductNavigation{

    override fun toDrivingLicenseQuery(activity: Activity, sf: String, hphm: String, brandImg: String, isSingle: Boolean, driverId: String) {
        RouteRequest("/product/drivingLicenseQuery")
                .withString("sf", sf)
                .withString("hphm", hphm)
                .withString("brand_img", brandImg)
                .withString("driver_id",driverId)
                .withBoolean("is_single",isSingle)
                .navigate(activity)
    }

    /**
     * Extra keys here are camel-case (brandImg, isModify, driverId) while toDrivingLicenseQuery
     * uses snake_case (brand_img, driver_id, is_single), so each key must match what its own
     * target screen reads.
     */
    override fun toDrivingLicenseQueryWithType(activity: Activity, sf: String, hphm: String, brandImg: String, isModify: Boolean, driverId: String, requestCode: Int) {
        RouteRequest("/product/drivingLicenseAddDriver")
                .withString("sf", sf)
                .withString("hphm", hphm)
                .withString("brandImg", brandImg)
                .withBoolean("isModify",isModify)
                .withString("driverId",driverId)
                .navigateForResult(activity,requestCode)
    }

}
