/*
 * Shares a web page to a WeChat chat. It checks that WeChat is installed and recent enough, then
 * stores the callback in SocialManager.share. It loads the thumbnail on a background thread and
 * sends a SendMessageToWX request from the UI thread.
 */
package cc.alvador.lib.social.share

import cc.alvador.lib.social.R
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.social.entity.ShareContent
import cc.alvador.lib.social.handler.PayCallback
import cc.alvador.lib.social.handler.ShareHandler
import cc.alvador.lib.util.BitmapUtils
import cc.alvador.lib.util.ToastUtils
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 微信分享
 *
 */
class WeChatShareHandler : ShareHandler {

    override fun share(entity: ShareContent, callback: PayCallback?) {
        // A missing or too-old WeChat only shows a toast, and the callback stays unset.
        if (!SocialManager.wxApi.isWXAppInstalled) {
            ToastUtils.showResource(R.string.social_not_install_wechat)
            return
        } else if (SocialManager.wxApi.wxAppSupportAPI < Build.FAVORITE_SUPPPORTED_SDK_INT) {
            ToastUtils.showResource(R.string.social_not_support_wechat_share)
            return
        }

        SocialManager.share.callback = callback
        val webpage = WXWebpageObject()
        webpage.webpageUrl = entity.url
        val msg = WXMediaMessage()
        msg.title = entity.title
        msg.description = entity.content

        doAsync {
            // The thumbnail is fetched synchronously, so it stays inside doAsync; if the result is
            // null, the message is sent without thumbData.
            val thumb = BitmapUtils.loadBitmapSync(entity.imgUrl, 100, 100)
            if (thumb != null) {
                msg.thumbData = BitmapUtils.toPngBytes(thumb)
            }
            uiThread {
                val req = SendMessageToWX.Req()
                // The transaction is "webPage" followed by System.currentTimeMillis(), so repeated
                // shares get different identifiers.
                req.transaction = buildTransaction("webPage")
                msg.mediaObject = webpage
                req.message = msg
                // WXSceneSession sends the page to a chat rather than to Moments or favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession
                SocialManager.wxApi.sendReq(req)
            }
        }
    }

    // 以类型加当前时间戳作为请求标识
    private fun buildTransaction(type: String?): String =
        if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()

}
