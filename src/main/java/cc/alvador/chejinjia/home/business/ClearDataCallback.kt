package cc.alvador.chejinjia.home.business

import cc.alvador.chejinjia.common.net.StringCallback

/**
 * After the server confirms the clear, empties the list, then updates the follow list and
 * refreshes. On error it shows the server message.
 */
class ClearDataCallback(private val activity: BusinessActivity) : StringCallback() {

    override fun onSuccess(msg: String) {
        activity.adapter.setNewData(null)
        activity.updateFollowList()
        activity.onRefresh()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }
}
