/*
 * On success it sets isSign to 0 on the report entity at position and redraws only that row. On
 * error it defers to the base handling and then shows the message.
 */
package cc.alvador.chejinjia.home.business

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.home.entity.BusinessReportEntity

class BusinessSignCallback internal constructor(private val activity: BusinessActivity, private val position: Int) : StringCallback() {

    override fun onSuccess(string: String) {
        (activity.adapter.data[position] as BusinessReportEntity).isSign = 0

        // The adapter counts header views in its positions, so the data index is shifted by
        // headerLayoutCount; the payload 1 asks for a partial rebind.
        activity.adapter.notifyItemChanged(
            position + activity.adapter.headerLayoutCount,
            1
        )
    }

    override fun onError2(code: Int, msg: String) {
        super.onError2(code, msg)

        activity.showMessage(msg)
    }
}
