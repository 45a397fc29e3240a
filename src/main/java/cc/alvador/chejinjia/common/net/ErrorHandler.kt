package cc.alvador.chejinjia.common.net

import cc.alvador.chejinjia.common.entity.TokenEntity
import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.lib.route.Router

/**
 * 接口回调错误事件处理器
 */
object ErrorHandler {

  /**
   * 通过状态码分发错误异常
   */
  fun dispatch(code: Int, msg: String, callback: BaseCallback<*>) {
    // 静默请求不处理全局错误码
    if (callback.silent) {
      // Silent callbacks get the raw code, so they never trigger a token refresh or a forced
      // logout.
      callback.onError2(code, msg)
      return
    }
    when (code) {
      // 1303 and 1304 both refresh the token and then run the original request again; the refresh
      // callback is silent, so its own failures do not come back here.
      1303 -> refreshToken(callback)
      1304 -> refreshToken(callback)
      // 1305 and 1310 log out without calling onError2.
      1305 -> AppRestarter.logoutAndRestart("账号已在其他设备登录", false)
      1310 -> AppRestarter.logoutAndRestart("用户不存在", false)
      else -> callback.onError2(code, msg)
    }
  }

  private fun refreshToken(callback: BaseCallback<*>) {
    // If the service or the splash config is missing, nothing runs, and no error reaches the
    // original callback from here.
    Router.routeManager.getService(ILaunchService::class.java)?.getSplashConfig()?.execute(TokenRefreshCallback(callback, TokenEntity::class.java, true))
  }

}
