/*
 * Shares a web page to Alipay. It first checks that the Alipay app is installed and supports the
 * API, then stores the callback in SocialManager.share. It wraps the URL, title, text and
 * thumbnail URL in an APMediaMessage and sends it through SocialManager.alipayApi.
 * AlipayShareResponseHandler later reads the stored callback and clears it.
 */
package cc.alvador.lib.social.share

import cc.alvador.lib.social.R
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.social.entity.ShareContent
import cc.alvador.lib.social.handler.PayCallback
import cc.alvador.lib.social.handler.ShareHandler
import cc.alvador.lib.util.ToastUtils
import com.alipay.share.sdk.openapi.APMediaMessage
import com.alipay.share.sdk.openapi.APWebPageObject
import com.alipay.share.sdk.openapi.SendMessageToZFB

/**
 * 支付宝分享
 *
 */
class AlipayShareHandler : ShareHandler {

    override fun share(entity: ShareContent, callback: PayCallback?) {
        // On either failed check only a toast appears, and the callback is never stored or
        // invoked.
        if (!SocialManager.alipayApi.isZFBAppInstalled) {
            ToastUtils.showResource(R.string.social_not_install_alipay)
            return
        } else if (!SocialManager.alipayApi.isZFBSupportAPI) {
            ToastUtils.showResource(R.string.social_not_support_alipay_share)
            return
        }

        // This is set before sendReq so the response handler can find it; a null callback means no
        // one is notified.
        SocialManager.share.callback = callback
        //新建分享内容对象
        val webPageObj = APWebPageObject()
        webPageObj.webpageUrl = entity.url

        val mediaMsg = APMediaMessage()
        mediaMsg.title = entity.title
        mediaMsg.description = entity.content
        mediaMsg.mediaObject = webPageObj
        //设置分享图标
        mediaMsg.thumbUrl = entity.imgUrl

        //构造分享的请求对象
        val req = SendMessageToZFB.Req()
        req.message = mediaMsg

        SocialManager.alipayApi.sendReq(req)
    }
}
