/*
 * Fills the recharge screen from the charge list response. A non-empty list replaces the adapter
 * data and shows the content, while an empty list or a failed request switches layoutStatusView to
 * its error state.
 */
package cc.alvador.chejinjia.user.recharge

import cc.alvador.chejinjia.common.net.ListCallback
import cc.alvador.chejinjia.user.entity.RechargeOption
import kotlinx.android.synthetic.main.activity_recharge.*

/**
 * 充值列表的回调
 */
internal class RechargeListCallback
internal constructor(private val activity: RechargeActivity, clazz: Class<RechargeOption>) : ListCallback<RechargeOption>(clazz) {
    override fun onSuccess(data: ArrayList<RechargeOption>) {
        if (data.isEmpty()) {
            activity.layoutStatusView.showError("")
        } else {
            RechargeActivity.getAdapter(activity).setNewData(data)
            activity.layoutStatusView.showContent()
        }
    }

    override fun onError2(errorCode: Int, errorMessage: String) {
        // Runs the base error handling before showing the server message.
        super.onError2(errorCode, errorMessage)
        activity.layoutStatusView.showError(errorMessage)
    }
}
