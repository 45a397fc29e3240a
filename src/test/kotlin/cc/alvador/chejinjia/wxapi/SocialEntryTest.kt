/*
 * Checks that WeChat and Alipay answers reach the SocialManager callback that was waiting for
 * them, once each. weChatAnswers sends a response through the WeChat SDK's message channel to an
 * entry activity in this package, then starts the activity that produced it. Answers records each
 * callback as a string, so the final list shows the order and kind of every delivery. The pay slot
 * is asserted to be null after its answer, and the share callback is set again before its second
 * use.
 */
package cc.alvador.chejinjia.wxapi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.apshare.ShareEntryActivity
import cc.alvador.lib.social.R
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.social.handler.ErrorHandler
import cc.alvador.lib.social.handler.PayCallback
import com.alipay.share.sdk.openapi.APAPIFactory
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SocialEntryTest : AppTest() {
    /**
     * Records every callback in order: onSuccess as "success", onFailure as "failure", and the two
     * onError forms with the message or the code.
     */
    class Answers : PayCallback, ErrorHandler {
        val got = ArrayList<String>()
        override fun onSuccess() { got += "success" }
        override fun onFailure() { got += "failure" }
        override fun onError(message: String) { got += "code $message" }
        override fun onError(code: Int, message: String) { got += "error $code" }
    }

    /** WeChat answers as its app does: through the SDK's channel to `<package>.wxapi.<entry>`. */
    private fun weChatAnswers(entry: String, resp: BaseResp): Activity {
        // The response is written into the bundle with the SDK's toBundle, together with a token
        // key whose value is also set on the args below.
        val bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = "${app.packageName}.wxapi.$entry"
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        // Robolectric only records the intent that send produces, and it is handed to start to
        // bring up the entry activity.
        return start(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun eachResultGoesToTheCallbackThatAskedForItOnce() {
        val answers = Answers()
        SocialManager.pay.callback = answers
        // A user-cancel pay answer must give "failure" and finish the entry activity at once.
        val entry = weChatAnswers("WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertTrue(entry.isFinishing)
        assertNull(SocialManager.pay.callback)
        // The pay callback was cleared after the first answer, so this success must not be
        // recorded; the list holds no "success" before the share's.
        weChatAnswers("WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }) // nobody waits any more
        SocialManager.share.callback = answers
        weChatAnswers("WXEntryActivity", SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        SocialManager.login.callback = answers
        // A successful login answer hands its code to onError(message), recorded as "code
        // auth-code", and shows the success toast.
        weChatAnswers("WXEntryActivity", SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code" })
        assertEquals(app.getString(R.string.social_login_errcode_author_success), toast())
        SocialManager.share.callback = answers
        // Alipay's share entry is started directly with error code -2 in its extras; it must
        // finish and report "failure" to the share callback set just above.
        val alipay = start(Intent().setComponent(ComponentName(app, ShareEntryActivity::class.java))
            .putExtra(APAPIFactory.EXTRA_ERR_CODE, -2))
        assertTrue(alipay.isFinishing)
        assertEquals(listOf("failure", "success", "code auth-code", "failure"), answers.got)
    }
}
