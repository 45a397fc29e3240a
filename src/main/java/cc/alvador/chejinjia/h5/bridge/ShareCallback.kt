/*
 * Reuses the payment callback interface for sharing and only shows a success or failure message on
 * the bridge's activity, when one exists.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.R
import cc.alvador.lib.social.handler.PayCallback as SocialCallback

class ShareCallback(private val owner: ShareBridge) : SocialCallback {
    override fun onSuccess() {
        owner.host.activity?.showErrorRes(R.string.h5_share_success)
    }

    override fun onFailure() {
        owner.host.activity?.showErrorRes(R.string.h5_share_fail)
    }
}
