/*
 * Runs an Alipay payment: PayTask handles the order string on a background thread, and the outcome
 * is reported to the callback on the UI thread.
 */
package cc.alvador.lib.social.pay

import android.app.Activity
import android.text.TextUtils
import cc.alvador.lib.social.entity.PayOrder
import cc.alvador.lib.social.entity.PayResult
import cc.alvador.lib.social.handler.PayCallback
import cc.alvador.lib.social.handler.PayHandler
import com.alipay.sdk.app.PayTask
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 支付宝支付
 *
 */
class AlipayPayHandler :
    PayHandler<PayOrder> {

    override fun pay(entity: PayOrder, activity: Activity, callback: PayCallback) {
        doAsync {
            val alipay = PayTask(activity)
            // payV2 returns only after the payment flow ends, which is why it runs inside doAsync.
            val result = alipay.payV2(entity.str, true)
            val payResult = PayResult(result)

            uiThread {
                // Only resultStatus "9000" counts as success; any other value, including an empty
                // one, calls onFailure.
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    callback.onSuccess()
                } else {
                    callback.onFailure()
                }
            }
        }
    }
}
