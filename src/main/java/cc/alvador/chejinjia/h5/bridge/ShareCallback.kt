package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.R
import cc.alvador.lib.social.api.SocialCallback

/**
 * Only toasts the result; unlike PayCallback, nothing is sent back to the page.
 */
class ShareCallback(private val owner: ShareBridge) : SocialCallback {
    override fun onSuccess() {
        owner.host.activity?.showToast(R.string.h5_share_success)
    }

    override fun onFailure() {
        owner.host.activity?.showToast(R.string.h5_share_fail)
    }
}
