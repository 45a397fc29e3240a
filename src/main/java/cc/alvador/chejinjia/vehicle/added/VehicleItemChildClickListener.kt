/*
 * Opens the vehicle list for the tapped row's vehicle. The row's `sf`, `hphm` and brand image are
 * passed to a routed `IVehicleService` request.
 */
package cc.alvador.chejinjia.vehicle.added

import android.view.View
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.lib.route.Router
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 简述：加车统计列表子项点击事件
 */
class VehicleItemChildClickListener(private val activity: VehicleAddedDetailActivity)
    : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.clVehicle -> {
                // `position` is used directly as an index into the adapter data.
                val vehicle = activity.listAdapter().data[position]
                // If no service is registered, `service` is null, so `request` is null and the tap
                // does nothing.
                val service = Router.getService(IVehicleService::class.java)
                val request = service?.toVehicleList(vehicle.sf, vehicle.hphm, vehicle.brandImg, false)

                request?.let {
                    it.navigate(activity)
                }
            }
        }
    }
}
