package cc.alvador.chejinjia.home.business

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.home.entity.BusinessReportEntity

/**
 * Marks the row at position as signed after a successful sign request and redraws only that row.
 */
class SignSuccessCallback(private val activity: BusinessActivity, private val position: Int) : StringCallback() {

    override fun onSuccess(msg: String) {
        (activity.adapter.data[position] as BusinessReportEntity).isSign = 1
        // position is a data index, so the header count is added to get the adapter position.
        // Payload 1 asks for a partial rebind.
        activity.adapter.notifyItemChanged(position + activity.adapter.headerLayoutCount, 1)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }
}
