/*
 * Passes the page's desc, or the default text when desc is absent, to
 * AppRestarter.logoutAndRestart together with a false flag.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import org.json.JSONObject

/**
 * 重新登录：args {desc} 为提示内容
 */
class LogoutBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorLogout"

    override fun handle(args: JSONObject) {
        AppRestarter.logoutAndRestart(args.optString("desc", "登录异常"), false)
    }
}
