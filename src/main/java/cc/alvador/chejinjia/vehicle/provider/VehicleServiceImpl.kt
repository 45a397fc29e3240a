/*
 * Lets other modules reach vehicle screens, requests and update events through the shared vehicle
 * service interface. Each method hands the call to this module's router, API or event bus and
 * returns the result unchanged. No state is kept between calls.
 */
package cc.alvador.chejinjia.vehicle.provider

import android.app.Activity
import android.content.Context
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.lib.lifecycle.bus.LiveEventBus
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

class VehicleServiceImpl : IVehicleService{

    override fun initialize(context: Context) {
        // Only runs the interface's default initialize; nothing vehicle-specific is set up here.
        super.initialize(context)
    }

    override fun getVehicleFragment(activity: Activity): BaseFragment {
        return VehicleRouter.openVehicleFragment(activity)
    }

    override fun getVehicleEvents(): LiveEventBus.Event<TopVehicleInfoEntity> {
        return VehicleEventBus.updateSuccessEvent()
    }

    /**
     * Returns the request object itself rather than a response, so running it and handling the
     * result is up to the caller.
     */
    override fun getVehicleConfig(): GetRequest {
        return VehicleApi.getGroupList()
    }

    override fun toVehicleInfo(vehicleId: Long, channelId: Long, type: String): RouteNavigator {
        return VehicleRouter.buildAddedListRoute(vehicleId, channelId, type)
    }

    override fun getVehicleData(sf: String, hphm: String): PostRequest {
        return VehicleApi.getVehicleDetail(sf, hphm)
    }

    override fun toVehicleList(
        sf: String,
        hphm: String,
        brandImg: String,
        isJumpToPhoto: Boolean
    ): RouteNavigator {
        // The route is built from the plate parts, the brand image and the photo flag, in the same
        // order they arrive.
        return VehicleRouter.buildIndexRoute(sf,hphm,brandImg,isJumpToPhoto)
    }
}
