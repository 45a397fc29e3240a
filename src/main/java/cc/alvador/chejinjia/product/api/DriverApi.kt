package cc.alvador.chejinjia.product.api

import cc.alvador.chejinjia.common.tool.ApiClient

/**
 * 驾驶员API对象
 */
object DriverApi {

    /**
     * driverOne and driverAll use the upload request with addParam, while licensePoint uses a
     * plain request with putString.
     */
    fun driverOne(driverId: String, sf: String, hphm: String) = ApiClient.createUploadRequest("v1/driver/one")
            .addParam("driverId", driverId)
            .addParam("sf", sf)
            .addParam("hphm", hphm)

    fun driverAll(sf: String, hphm: String) = ApiClient.createUploadRequest("v1/driver/all")
            .addParam("sf", sf)
            .addParam("hphm", hphm)

    /**
     * apply returns the request itself, so callers receive it already configured.
     */
    fun licensePoint(sf: String, hphm: String, driverId: String) = ApiClient.createRequest("v1/orderQueryAccess/licensePoint").apply {
        addParam("sf", sf)
        addParam("hphm", hphm)
        addParam("driverId", driverId)
    }
}
