/*
 * Handles the group list response for VehicleGroupFragment. An error shows its message in the
 * status view, and a success shows either the list or an empty placeholder. Every finish stops the
 * swipe refresh indicator.
 */
package cc.alvador.chejinjia.vehicle.group

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.LinkmanGroupEntity
import cc.alvador.lib.util.ResourceUtils
import kotlinx.android.synthetic.main.fragment_vehicle_group.*

class VehicleGroupListCallback(private val fragment: VehicleGroupFragment,
                               clazz: Class<LinkmanGroupEntity>) : ObjectCallback<LinkmanGroupEntity>(clazz) {

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        fragment.layoutStatusView.showError(message)
    }

    override fun onSuccess(data: LinkmanGroupEntity) {
            //  如果只有默认分组，则展示占位样式
            if (data.groups.size == 1 && data.groups.first().groupId == 0) {
                // For example, groups [id 0] shows the placeholder naming data.linkman, while [id
                // 0, id 5] is listed; the placeholder path leaves the adapter's earlier data in
                // place.
                fragment.layoutStatusView.setEmptyInfo(R.drawable.ic_vehicle_load_empty_vehicle, ResourceUtils.getString(R.string.vehicle_group_empty_title), String.format(ResourceUtils.getString(R.string.vehicle_group_empty_message), data.linkman))
                fragment.layoutStatusView.showEmpty()
                return
            }

            fragment.getAdapter().setNewData(data.groups)
            fragment.layoutStatusView.showContent()
    }

    override fun onFinish() {
        super.onFinish()
        fragment.swipeRefreshLayout.isRefreshing = false
    }
}
