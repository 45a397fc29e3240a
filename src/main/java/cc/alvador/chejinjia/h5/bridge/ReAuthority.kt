/*
 * Handles the H5 token refresh request. It runs the launch service's splash-config request, bound
 * to the activity's lifecycle, with a RefreshTokenCallback that carries args so the new token can
 * be emitted back to the page.
 */
package cc.alvador.chejinjia.h5.bridge

import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.common.entity.TokenEntity
import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.net.retrofit.request.PutRequest
import cc.alvador.lib.route.RouteManager
import org.json.JSONObject

/**
 * 重新获取token回调
 */
class ReAuthority(context: WebContext) : BridgeHandler(context) {
    override val name: String = "reAuthority"

    override fun handle(args: JSONObject) {
        // Without an activity there is no lifecycle owner, so the request is dropped.
        if (host.activity == null) return

        // token过期需要刷新token
        val service = RouteManager.getService(ILaunchService::class.java)
        val putRequest = service?.getSplashConfig()

        putRequest?.bindLifecycle(host.activity as LifecycleOwner)
        (putRequest as PutRequest?)?.execute(
            RefreshTokenCallback(
                this,
                args,
                TokenEntity::class.java,
                true
            )
        )
    }
}
