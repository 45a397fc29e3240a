package cc.alvador.chejinjia.search.api

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.b.GetRequest
import cc.alvador.lib.net.retrofit.b.PostRequest

object SearchRequestFactory {
    /**
     * 查询车牌
     */
    fun createVehicleRequest(sf: String, hphm: String): GetRequest {
        // Built by createUploadRequest but returned as GetRequest. sf and hphm go through
        // addParam, unlike the putString fields elsewhere here.
        val request = ApiClient.createUploadRequest("v1/vehicle/search")

        request.addParam("sf", sf)
        request.addParam("hphm", hphm)

        return request
    }

    /**
     * 创建车辆行驶证请求
     */
    fun createVehicleLicenseRequest(vehicleLicense: VehicleLicenseEntity): PostRequest {
        // Keys use the server's names: owner goes as syr, brandType as clxh, engineNo as fdjh,
        // type as cllx, useCharacter as syxz, registerDate as cdrq.
        val request = ApiClient.createRequest("v1/vehicle/license/")

        request.putString("sf", vehicleLicense.sf)
        request.putString("hphm", vehicleLicense.hphm)
        request.putString("syr", vehicleLicense.owner)
        request.putString("clxh", vehicleLicense.brandType)
        request.putString("vin", vehicleLicense.vin)
        request.putString("fdjh", vehicleLicense.engineNo)
        request.putString("cllx", vehicleLicense.type)
        request.putString("syxz", vehicleLicense.useCharacter)
        request.putString("cdrq", vehicleLicense.registerDate)
        request.putString("issueDate", vehicleLicense.issueDate)

        return request
    }

    /**
     * 创建行驶证识别请求
     */
    fun createOcrVehicleLicenseRequest(sf: String, hphm: String, img: String): PostRequest {
        val request = ApiClient.createRequest("v1/ocr/vehicleLicense")

        request.putString("sf", sf)
        request.putString("hphm", hphm)
        request.putString("img", img)

        return request
    }

    /**
     * 车牌识别
     */
    fun createLicensePlateRequest(imgUrl: String): PostRequest {
        val request = ApiClient.createRequest("v1/ocr/licensePlate")

        // imgUrl is sent under the key img, the same key the licence OCR request uses.
        request.putString("img", imgUrl)

        return request
    }
}
