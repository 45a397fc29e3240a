/*
 * Maps the whole argument object onto ShareContent and shares it to WeChat, with ShareCallback
 * showing the outcome. If the JSON cannot be mapped, the share-failed message is shown at once and
 * nothing is shared.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.R
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.social.entity.ShareContent
import cc.alvador.lib.util.JsonUtils
import org.json.JSONObject

class ShareBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String
        get() = "alvadorShare"

    override fun handle(args: JSONObject) {
        val shareContent = JsonUtils.fromJson(args.toString(), ShareContent::class.java)

        if (shareContent == null) {
            host.activity?.showErrorRes(R.string.h5_share_fail)

        } else {
            SocialManager.share.weChat.share(shareContent, ShareCallback(this))
        }
    }
}
