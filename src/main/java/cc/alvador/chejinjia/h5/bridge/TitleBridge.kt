/*
 * Sets the host view's title from the page's "title" argument. With no view attached the call is
 * ignored; otherwise a missing title throws JSONException.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import org.json.JSONException
import org.json.JSONObject

class TitleBridge(context: WebContext) : BridgeHandler(context){
    override val name: String
        get() = "alvadorTitle"

    @Throws(JSONException::class)
    override fun handle(args: JSONObject) {
        val h5View = host.h5View
        if (h5View != null) {
            val title = args.getString("title")
            h5View.setTitle(title)
        }
    }
}
