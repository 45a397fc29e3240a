/*
 * Implements the reception-vehicle service by delegating to VehicleRoutes and VehicleRequests.
 * Each method passes sf and hphm through unchanged. The page methods also replace a null
 * vehicleInfo with a fresh TopVehicleInfoEntity, so the routes always receive an entity.
 */
package cc.alvador.chejinjia.receptionvehicle.provider

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.provider.IReceptionVehicleService
import cc.alvador.chejinjia.receptionvehicle.request.VehicleRequests
import cc.alvador.chejinjia.receptionvehicle.route.VehicleRoutes
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.RouteNavigator

class ReceptionVehicleServiceImpl : IReceptionVehicleService {

    override fun toReceptionList(sf: String, hphm: String): RouteNavigator {
        return VehicleRoutes.receptionVehicleRoute(sf,hphm)
    }

    override fun getReceptionData(sf: String, hphm: String): GetRequest {
        return VehicleRequests.completenessRequest(sf,hphm)
    }

    override fun toVehicleDetail(sf: String, hphm: String): RouteNavigator {
        // Always passes false as the third route argument; callers cannot change it through this
        // interface.
        return VehicleRoutes.vehicleInsuranceRoute(sf,hphm,false)
    }

    override fun toReceptionPage(
        sf: String,
        hphm: String,
        vehicleInfo: TopVehicleInfoEntity?
    ): RouteNavigator {
        // A null vehicleInfo becomes an empty TopVehicleInfoEntity rather than being forwarded as
        // null.
        return VehicleRoutes.ownerAndContactRoute(sf,hphm,vehicleInfo ?: TopVehicleInfoEntity(),false)
    }

    override fun toReceptionEdit(
        sf: String,
        hphm: String,
        vehicleInfo: TopVehicleInfoEntity?
    ): RouteNavigator {
        // Uses the same null fallback and fixed false flag as toReceptionPage, but opens the
        // mileage and maintenance route.
        return VehicleRoutes.mileageAndMaintenanceRoute(sf,hphm,vehicleInfo ?: TopVehicleInfoEntity(),false)
    }
}
