package cc.alvador.chejinjia.apshare

import cc.alvador.lib.social.share.AlipayShareHandlerActivity

/**
 * 支付宝分享返回页面
 *
 */
class ShareEntryActivity : AlipayShareHandlerActivity() {

}
