/*
 * Activity that hands its intent to alipayApi with an AlipayShareResponseHandler, which reports
 * the share result and then finishes this activity.
 */
package cc.alvador.lib.social.share

import android.app.Activity
import android.os.Bundle
import cc.alvador.lib.social.SocialManager

/**
 * 支付宝分享 activity
 *
 */
open class AlipayShareHandlerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SocialManager.alipayApi.handleIntent(intent, AlipayShareResponseHandler(this))
    }
}
