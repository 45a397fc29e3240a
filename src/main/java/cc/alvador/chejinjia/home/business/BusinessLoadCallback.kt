package cc.alvador.chejinjia.home.business

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.home.entity.PushConfigEntity

/**
 * Passes the push configuration to the activity on success. On error it still updates the follow
 * list, refreshes and initialises follow data, so the screen loads without the configuration.
 */
class BusinessLoadCallback(private val activity: BusinessActivity, clazz: Class<PushConfigEntity>) : ObjectCallback<PushConfigEntity>(clazz) {

    override fun onSuccess(data: PushConfigEntity) {
        activity.dealPushConfig(data)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.updateFollowList()
        activity.onRefresh()
        activity.initFollowData()
    }
}
