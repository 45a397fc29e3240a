package cc.alvador.chejinjia.h5.bridge

import android.content.Intent
import cc.alvador.chejinjia.common.route.MainRoute
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.chejinjia.h5.event.CloseAllWebViewEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 关闭所有H5界面并且跳转到主页
 */
class CloseAllBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorCloseAll"

    override fun handle(args: JSONObject) {
        // Every open H5 page finishes on this event; the home page already in the task comes
        // back to the top (no second one is started).
        EventBus.getDefault().post(CloseAllWebViewEvent())
        routeNavigation(MainRoute.getMainRoute().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
