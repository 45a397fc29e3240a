package cc.alvador.chejinjia.product.driverinfo

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity

import java.util.ArrayList

/**
 * Both fields start non-null, so a missing key leaves an empty list and a default entity.
 */
class DrivingLicenseQueryResult {
    var drivers = ArrayList<DrivingLicenseItem>()
    var topVehicleInfo = TopVehicleInfoEntity()
}
