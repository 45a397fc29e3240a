/*
 * Handles the result of the filter data request. On success the data goes to the activity's
 * applyFilterResult.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.home.entity.HomeFilterEntity

class CameraDataCallback(private val activity: CameraActivity, clazz: Class<HomeFilterEntity>)
    : ObjectCallback<HomeFilterEntity>(clazz) {
    override fun onSuccess(data: HomeFilterEntity) {
        activity.applyFilterResult(data)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        // On failure the list still refreshes, and the title is rebuilt from the filter entity the
        // activity already holds.
        activity.onRefresh()
        activity.updateTitleText(activity.filterEntity)
    }
}
