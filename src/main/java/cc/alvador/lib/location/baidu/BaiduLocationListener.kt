/*
 * Turns one Baidu location result into a LocationEntity for a LocationCallback, then stops the
 * LocationClient it was built with. Only results whose locType is one of three listed codes are
 * copied. Any other code, or an exception while copying, reaches the callback as onError(-1,
 * location_fail string). Both outcomes are sent through AppHelper.runWithContext.
 */
package cc.alvador.lib.location.baidu

import cc.alvador.lib.location.callback.LocationCallback
import cc.alvador.lib.location.entity.LocationEntity
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient

class BaiduLocationListener(private val locationClient: LocationClient) : BDLocationListener {

    /**
     * Set by BaiduLocationProvider before the client starts; while it is null, results and errors
     * are dropped silently.
     */
    var callback: LocationCallback? = null

    override fun onReceiveLocation(location: BDLocation) {
        // 获取定位类型，定位错误返回码，具体信息可参照类参考中BDLocation类中的说明。
        val errorCode = location.locType
        try {
            // 只有这几种类型码带有可用的定位结果
            if (errorCode == 61 ||
                errorCode == 161 ||
                errorCode == 66
            ) {
                val locationEntity = LocationEntity()
                locationEntity.latitude = location.latitude
                locationEntity.longitude = location.longitude
                // Missing address parts become empty strings, so none of them reaches the entity
                // as null.
                locationEntity.country = location.country ?: ""
                locationEntity.countryCode = location.countryCode ?: ""
                locationEntity.city = location.city ?: ""
                locationEntity.cityCode = location.cityCode ?: ""
                locationEntity.district = location.district ?: ""
                locationEntity.street = location.street ?: ""
                locationEntity.streetNumber = location.streetNumber ?: ""
                locationEntity.address = location.addrStr ?: ""
                AppHelper.runWithContext {
                    callback?.onLocation(locationEntity)
                }
            } else {
                AppHelper.runWithContext {
                    callback?.onError(-1, ResourceUtils.getString(R.string.location_fail))
                }
            }
        } catch (e: Exception) {
            // The exception is logged, then reported the same way as an unusable locType.
            LogUtil.printThrowable(e)
            AppHelper.runWithContext {
                callback?.onError(-1, ResourceUtils.getString(R.string.location_fail))
            }
        } finally {
            // Runs after either branch and after an exception, so the client is stopped once this
            // result has been handled.
            locationClient.stop()
        }
    }

    override fun onConnectHotSpotMessage(str: String, i: Int) {
    }

}
