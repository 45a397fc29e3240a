/*
 * Handles the province lookup result: on success it stores the short province name in
 * MainActivity.shortProvince and sets dataLoaded, which stops further lookups on resume.
 */
package cc.alvador.chejinjia.main

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.location.LocationInfo

class ProvinceObserver(private val activity: MainActivity, clazz: Class<LocationInfo>)
    : ObjectCallback<LocationInfo>(clazz) {
    override fun onSuccess(data: LocationInfo) {
        MainActivity.shortProvince = data.shortForProvince
        activity.dataLoaded = true
    }
}
