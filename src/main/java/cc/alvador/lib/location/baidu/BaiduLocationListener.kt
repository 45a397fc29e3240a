package cc.alvador.lib.location.baidu

import cc.alvador.lib.location.callback.LocationCallback
import cc.alvador.lib.location.entity.LocationEntity
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient

/**
 * Reports one outcome per received location: onLocation for the listed codes, otherwise
 * onError(-1), including when reading a field throws.
 */
class BaiduLocationListener(private val locationClient: LocationClient) : BDLocationListener {

    /**
     * While null, results are dropped without notice.
     */
    var callback: LocationCallback? = null

    override fun onReceiveLocation(location: BDLocation) {
        // 获取定位类型，定位错误返回码，具体信息可参照类参考中BDLocation类中的说明。
        val errorCode = location.G()
        try {
            // 只有这几种类型码带有可用的定位结果
            if (errorCode == 61 ||
                errorCode == 161 ||
                errorCode == 66
            ) {
                val locationEntity = LocationEntity()
                locationEntity.setLatitude(location.F())
                locationEntity.setLongitude(location.I())
                locationEntity.setCountry(location.z())
                locationEntity.setCountryCode(location.A())
                locationEntity.setCity(location.h())
                locationEntity.setCityCode(location.i())
                locationEntity.setDistrict(location.B())
                locationEntity.setStreet(location.M())
                locationEntity.setStreetNumber(location.N())
                locationEntity.setAddress(location.a())
                AppHelper.instance.runWithContext {
                    callback?.onLocation(locationEntity)
                }
            } else {
                AppHelper.instance.runWithContext {
                    callback?.onError(-1, ResourceUtils.getString(R.string.location_fail))
                }
            }
        } catch (e: Exception) {
            // A failure while copying fields is logged and then reported exactly like an unusable
            // code.
            LogUtil.printThrowable(e)
            AppHelper.instance.runWithContext {
                callback?.onError(-1, ResourceUtils.getString(R.string.location_fail))
            }
        } finally {
            // Runs after every outcome: success, rejected code or exception.
            locationClient.c()
        }
    }

    override fun onConnectHotSpotMessage(str: String, i: Int) {
    }

}
