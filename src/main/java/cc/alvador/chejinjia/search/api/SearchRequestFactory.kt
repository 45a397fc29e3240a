/*
 * Builds the search screen's requests. Each one is tied to a relative API path, gets its fields as
 * named parameters and is returned to the caller.
 */
package cc.alvador.chejinjia.search.api

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest

object SearchRequestFactory {
    /**
     * 查询车牌
     */
    fun createVehicleRequest(sf: String, hphm: String): GetRequest {
        val request = ApiClient.createUploadRequest("v1/vehicle/search")

        // Province and plate go out as sf and hphm, the same keys the other requests use.
        request.addParam("sf", sf)
        request.addParam("hphm", hphm)

        return request
    }

    /**
     * 创建车辆行驶证请求
     */
    fun createVehicleLicenseRequest(vehicleLicense: VehicleLicenseEntity): PostRequest {
        val request = ApiClient.createRequest("v1/vehicle/license/")

        // Entity properties map onto server keys: owner becomes syr, brandType clxh, engineNo
        // fdjh, type cllx, useCharacter syxz and registerDate cdrq.
        request.addParam("sf", vehicleLicense.sf)
        request.addParam("hphm", vehicleLicense.hphm)
        request.addParam("syr", vehicleLicense.owner)
        request.addParam("clxh", vehicleLicense.brandType)
        request.addParam("vin", vehicleLicense.vin)
        request.addParam("fdjh", vehicleLicense.engineNo)
        request.addParam("cllx", vehicleLicense.type)
        request.addParam("syxz", vehicleLicense.useCharacter)
        request.addParam("cdrq", vehicleLicense.registerDate)
        request.addParam("issueDate", vehicleLicense.issueDate)

        return request
    }

    /**
     * 创建行驶证识别请求
     */
    fun createOcrVehicleLicenseRequest(sf: String, hphm: String, img: String): PostRequest {
        // The province and plate are sent along with the image for licence recognition.
        val request = ApiClient.createRequest("v1/ocr/vehicleLicense")

        request.addParam("sf", sf)
        request.addParam("hphm", hphm)
        request.addParam("img", img)

        return request
    }

    /**
     * 车牌识别
     */
    fun createLicensePlateRequest(imgUrl: String): PostRequest {
        val request = ApiClient.createRequest("v1/ocr/licensePlate")

        // The only parameter is the image reference.
        request.addParam("img", imgUrl)

        return request
    }
}
