/*
 * Routes a tap on a header service. Open services go through the product service provider, which
 * receives the plate, brand image and the diya and weibao query prices and hands back a router to
 * navigate with. Other services open a not-open H5 page for their type.
 */
package cc.alvador.chejinjia.vehicle.index

import android.view.View

import cc.alvador.chejinjia.common.provider.IProductService
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.lib.route.RouteManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ServiceClickListener(private val activity: VehicleIndexActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Taps before the index is loaded do nothing. The position indexes headerAdapter's data,
        // not the adapter argument.
        activity.vehicleIndexEntity?.let {
            val service = activity.headerAdapter.data[position]
            if (service.isAvailable) {      //开放产品
                // If getService returns null, the tap does nothing.
                RouteManager.getService(IProductService::class.java)?.toProductPage(activity.supportFragmentManager, service.type, activity.getSf(),
                        activity.getPlateNumber(), activity.getBrandImg(), it.queryPrice.diya, it.queryPrice.weibao) { router ->
                    router.navigate(activity)
                }
            } else {      //未开放产品
                VehicleRouter.openNotOpenServiceH5(service.type)?.navigate(activity)
            }
        }
    }

}
