/*
 * Fills the recycling station screen from the list response. It records on the activity whether
 * the user is a supervisor and which list came back. A non-empty list is shown with the title's
 * right text made visible; an empty one switches to the empty state. On error the status layout
 * shows the message and the right text is hidden, so no title action is offered without a list.
 */
package cc.alvador.chejinjia.vehicle.recycling

import android.view.View
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.vehicle.entity.RecycleListEntity
import kotlinx.android.synthetic.main.vehicle_activity_recycling_station.*

class RecyclingListCallback(private val activity: VehicleRecyclingStationActivity, clazz: Class<RecycleListEntity>) : ObjectCallback<RecycleListEntity>(clazz) {
    override fun onSuccess(data: RecycleListEntity) {
        /**是否有管理员权限 */
        activity.showDeleteButton = data.isSupervisor
        /**获取到的数据*/
        activity.entities = data.list
        /**如果回收列表不为空*/
        if (activity.entities.isNotEmpty()) {
            activity.recyclingAdapter.setNewData(activity.entities)
            activity.statusLayout.showContent()
            activity.titleLayout.rightTextView.visibility = View.VISIBLE
        } else {
            activity.showEmptyState()
        }
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        activity.statusLayout.showError(message)
        activity.titleLayout.rightTextView.visibility = View.GONE
    }
}
