package cc.alvador.chejinjia.receptionvehicle.request

import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.request.DeleteRequest
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.net.retrofit.request.PutRequest

/**
 * 车辆接口
 *
 */
object VehicleRequests {

    /**
     * 车辆资料完整度
     *
     */
    fun completenessRequest(sf: String, hphm: String): GetRequest =
            ApiClient.createUploadRequest("v1_9_0/vehicle/completeness").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
            }

    /**
     * 车主和联系人列表
     *
     */
    fun driverRequest(sf: String, hphm: String): GetRequest =
            ApiClient.createUploadRequest("v1_9_0/driver/").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
            }

    /**
     * 获取车辆里程保养信息
     *
     */
    fun mileagesRequest(sf: String, hphm: String): GetRequest =
            ApiClient.createUploadRequest("v1_9_0/vehicle/mileages").apply {
                // The mileage endpoints take the plate as one field, with the province
                // abbreviation put in front of the number. For example, sf "粤" and hphm "A12345"
                // become "粤A12345". The completeness and driver endpoints send the two parts
                // separately.
                addParam("license_plate_number", sf + hphm)//车牌号码
            }

    /**
     * 上传或编辑车辆里程保养信息
     *
     */
    fun updateMileagesRequest(sf: String, hphm: String, currentMileage: Int, nextMileage: Int, nextTime: Long): PostRequest =
            ApiClient.createRequest("v1_9_0/vehicle/mileages").apply {
                addParam("license_plate_number", sf + hphm)//车牌号码
                putInt("current_mileage", currentMileage)//当前里程
                putInt("next_mileage", nextMileage)//下次保养里程
                // nextTime is in milliseconds but is sent in seconds, and any sub-second part is
                // dropped. For example, 1700000000999 ms is sent as 1700000000.
                putLong("next_time", nextTime / 1000)//下次保养时间
            }

    /**
     * 新增车主或者联系人
     *
     * @param sf 省份简称
     * @param hphm 车牌号码
     * @param name 车主/联系人姓名
     * @param idCert 证件字符串
     * @param certType 证件类型
     * @param phone 手机号码
     * @param province 省份
     * @param city 城市
     * @param area 区域
     * @param addressDetails 常住地址
     * @param isSyr 是否所有人 0否 1是
     * @param isOwner 是否车主 0否 1是
     */
    fun saveDriverRequest(sf: String, hphm: String, name: String = "", idCert: String = "", certType: String = "",
                          phone: String = "", province: String = "", city: String = "", area: String = "", addressDetails: String = "",
                          isSyr: Int, isOwner: Int = 0): PostRequest {
        // Any argument left at its default is still posted, as an empty string, not left out.
        // isSyr has no default, so every caller must give 0 or 1.
        return ApiClient.createRequest("v1_9_0/driver/").apply {
            addParam("sf", sf)//省份
            addParam("hphm", hphm)//车牌号码
            addParam("name", name)//姓名
            addParam("idCert", idCert)//证件号码
            addParam("certType", certType)//:证件类型
            addParam("phone", phone)//手机号码
            addParam("province", province)//省份
            addParam("city", city)//城市
            addParam("area", area)//区域
            addParam("address", addressDetails)//常住地址
            putInt("isSyr", isSyr)//是否所有人 0否 1是
            putInt("isOwner", isOwner)//是否车主 0否 1是
        }
    }

    /**
     * 更新车主或或者联系人信息
     *
     * @param id 车主或者联系人的id
     * @param name 车主/联系人姓名
     * @param idCert 证件字符串
     * @param certType 证件类型
     * @param phone 手机号码
     * @param province 省份
     * @param city 城市
     * @param area 区域
     * @param addressDetails 常住地址
     * @param isOwner 是否车主 0否 1是
     */
    fun updateDriverRequest(id: Int, name: String, idCert: String = "", certType: String = "",
                            phone: String = "", province: String = "", city: String = "",
                            area: String = "", addressDetails: String = "", isOwner: Int): PutRequest =
            ApiClient.createMultipartRequest("v1_9_0/driver/${id}").apply {
                // The id goes both into the path and into the body. The request is built as
                // multipart, not as the plain request used by the other writes.
                putInt("id", id)//驾驶员id
                addParam("name", name)//姓名
                addParam("idCert", idCert)//证件号码
                addParam("certType", certType)//证件类型
                addParam("phone", phone)//手机号码
                addParam("province", province)//省份
                addParam("city", city)//城市
                addParam("area", area)//区域
                addParam("address", addressDetails)//常住地址
                putInt("isOwner", isOwner)//是否车主 0否 1是
            }

    /**
     * 删除车主或者联系人
     *
     * @param id 车主或者联系人的id
     */
    fun driverDetailRequest(id: Int): DeleteRequest =
            ApiClient.createGetRequest("v1_9_0/driver/$id")
}
