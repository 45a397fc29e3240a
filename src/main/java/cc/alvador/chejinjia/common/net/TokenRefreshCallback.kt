/*
 * Handles the token refresh that ErrorHandler starts on codes 1303 and 1304. On success it stores
 * the new token in AuthorityManager and executes the original owner request again through
 * ApiClient.
 */
package cc.alvador.chejinjia.common.net

import cc.alvador.chejinjia.common.entity.TokenEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.lib.util.LogUtil

/**
 * token刷新回调，自用
 */
class TokenRefreshCallback internal constructor(private val owner: BaseCallback<*>, clazz: Class<TokenEntity>, silent: Boolean)
  : ObjectCallback<TokenEntity>(clazz, silent) {

  /**
   * Saves the new token, then runs the original request again, signed with the new token.
   */
  override fun onSuccess(data: TokenEntity) {
    LogUtil.info("刷新token成功：${data.token}")
    // 保存新token
    AuthorityManager.getLazyInstance().token = data.token
    ApiClient.execute(owner)
  }

  /**
   * ErrorHandler creates this callback with silent set to true, so server error codes are also
   * routed here. Any failed refresh therefore ends in logoutAndRestart.
   */
  override fun onError2(code: Int, message: String) {
    super.onError2(code, message)
    LogUtil.info("刷新token失败")
    AppRestarter.logoutAndRestart("账号异常", false)
  }

}
