/*
 * Finishes ReAuthority's token refresh. On success it stores the new token in AuthorityManager and
 * emits {"token": value} to the page. On error it logs out and restarts the app with the server
 * message.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.entity.TokenEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.lib.util.LogUtil
import org.json.JSONObject

class RefreshTokenCallback(
    private val outer: ReAuthority, private val args: JSONObject, clazz: Class<TokenEntity>,
    silent: Boolean
) : ObjectCallback<TokenEntity>(clazz, silent) {
    override fun onSuccess(tokenEntity: TokenEntity) {
        LogUtil.info("刷新token成功")

        AuthorityManager.getLazyInstance().token = tokenEntity.token
        val jsonObject = JSONObject()
        jsonObject.put("token", tokenEntity.token)

        // The event name comes from the "emit" field of args; getString throws JSONException if
        // the page left it out, after the token is already stored.
        outer.host.bridgeH5?.executeJS(args.getString("emit"), jsonObject.toString())
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        LogUtil.info("刷新token失败")
        AppRestarter.logoutAndRestart(message, false)
    }

}
