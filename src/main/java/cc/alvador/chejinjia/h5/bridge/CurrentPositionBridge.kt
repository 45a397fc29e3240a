/*
 * Requests the current location once from LocationManager.baiduLocation and sends it to the page,
 * or only shows a message when locating fails.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.tool.LocationManager
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.location.callback.LocationCallback
import cc.alvador.lib.location.entity.LocationEntity
import cc.alvador.lib.util.JsonUtils
import org.json.JSONObject

/**
 * 当前位置：args {emit}，定位结果（LocationEntity）回传给H5；定位失败只提示
 */
class CurrentPositionBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorCurrentPosition"

    override fun handle(args: JSONObject) {
        // A missing emit throws here, before any location request is made; BridgeTaskRunnable
        // catches the exception and logs it.
        val emit = args.getString("emit")
        LocationManager.baiduLocation.requestLocation(object : LocationCallback {
            override fun onLocation(location: LocationEntity) {
                // The entity is serialised to JSON text and passed as the single argument to the
                // emit function.
                host.bridgeH5?.executeJS(emit, JsonUtils.toJson(location))
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                host.activity?.showMessage(errorMsg)
            }
        })
    }
}
