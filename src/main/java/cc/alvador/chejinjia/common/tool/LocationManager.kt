package cc.alvador.chejinjia.common.tool

import cc.alvador.lib.location.baidu.BaiduLocationProvider
import cc.alvador.lib.location.interfaces.ILocation
import cc.alvador.lib.util.AppUtil

/**
 * 地图定位管理器
 */
object LocationManager {
    /**
     * 百度定位
     */
    val baiduLocation: ILocation by lazy {
        // Created on first access with the application context, then reused for the rest of the
        // process.
        BaiduLocationProvider(AppUtil.context)
    }
}
