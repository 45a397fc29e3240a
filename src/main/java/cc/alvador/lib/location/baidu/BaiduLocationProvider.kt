/*
 * Starts a one-off Baidu location request on each call. Every requestLocation builds a fresh
 * LocationClient, applies fixed options and attaches a BaiduLocationListener that carries the
 * caller's callback. It then starts the client and asks for a fix. The listener stops that client
 * after the first result, so no client is kept between calls.
 */
package cc.alvador.lib.location.baidu

import android.content.Context
import cc.alvador.lib.location.callback.LocationCallback
import cc.alvador.lib.location.callback.LocationProvider
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

class BaiduLocationProvider(context: Context) : LocationProvider {

    private val context = context

    override fun requestLocation(callback: LocationCallback) {
        val locationClient = LocationClient(context)
        applyOptions(locationClient)
        // The listener is given the client so it can stop it once a result arrives.
        val listener = BaiduLocationListener(locationClient)
        listener.callback = callback
        locationClient.registerLocationListener(listener)
        locationClient.start()
        locationClient.requestLocation()
    }

    private fun applyOptions(locationClient: LocationClient) {
        //LocationClient 参数设置
        //通过LocationClientOption设置LocationClient相关参数
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("bd09ll") //bd09ll：百度经纬度坐标
        option.setScanSpan(0)
        option.setIsNeedLocationDescribe(true)
        option.setEnableSimulateGps(true)
        option.SetIgnoreCacheException(false)
        option.setIsNeedLocationPoiList(false)
        option.setIgnoreKillProcess(false)
        option.setLocationNotify(false)
        option.setIsNeedAddress(false)
        option.setOpenGps(false)
        // Applied before start() is called, so the first request already uses these options.
        locationClient.setLocOption(option) // 设置locationClientOption
    }

}
