/*
 * Holds one BaiduLocationProvider for the app, created from the application context on first
 * access.
 */
package cc.alvador.chejinjia.common.tool

import cc.alvador.lib.location.baidu.BaiduLocationProvider
import cc.alvador.lib.location.callback.LocationProvider
import cc.alvador.lib.util.AppHelper

/**
 * 地图定位管理器
 */
object LocationManager {
    /**
     * 百度定位
     */
    val baiduLocation: LocationProvider by lazy {
        BaiduLocationProvider(AppHelper.context)
    }
}
