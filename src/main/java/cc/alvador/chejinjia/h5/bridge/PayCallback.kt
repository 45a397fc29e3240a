/*
 * Turns the payment library's outcome into an ApiResult, with resCode 1 for success and 0 for
 * failure plus a localized message. It runs the page's JavaScript function named by emit with that
 * result as JSON, then shows the same message on the activity if one is attached.
 */
package cc.alvador.chejinjia.h5.bridge

import cc.alvador.chejinjia.h5.R
import cc.alvador.chejinjia.h5.data.ApiResult
import cc.alvador.lib.social.handler.PayCallback as SocialCallback
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.util.ResourceUtils

class PayCallback(val owner: PayBridge, private val emit: String) : SocialCallback {
    override fun onFailure() {
        val result = ApiResult()
        result.resCode = 0
        result.message = ResourceUtils.getString(R.string.h5_pay_fail)

        owner.host.bridgeH5?.executeJS(emit, JsonUtils.toJson(result))
        owner.host.activity?.showErrorRes(R.string.h5_pay_fail)

    }

    override fun onSuccess() {
        val result = ApiResult()
        result.resCode = 1
        result.message = ResourceUtils.getString(R.string.h5_pay_success)

        owner.host.bridgeH5?.executeJS(emit, JsonUtils.toJson(result))
        owner.host.activity?.showErrorRes(R.string.h5_pay_success)
    }

}
