/*
 * Builds request objects and plain parameter maps for the vehicle, group, tag, recycle-bin and
 * appointment endpoints. Each request method asks an ApiClient factory for a relative path,
 * attaches its fields and hands the result back to the caller to send. Each factory gives back one
 * request type: createUploadRequest a GetRequest, createGetRequest a DeleteRequest,
 * createMultipartRequest a PutRequest and createRequest a PostRequest. The object holds no state.
 * The build helpers return fresh ArrayMaps, and addGroupSearch extends a map made by
 * buildFilterParams.
 */
package cc.alvador.chejinjia.vehicle.api

import androidx.collection.ArrayMap

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.request.DeleteRequest
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.net.retrofit.request.PutRequest

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

object VehicleApi {

    /**
     * Boolean flags are sent as "1" or "0". If more than one sort flag is set, the last assignment
     * wins, in the order enterNum, score, vehicleAge. For example, passing true for both
     * sortByEnterNum and sortByVehicleAge gives order = "vehicleAge". With no sort flag set, the
     * map has no "order" key at all.
     */
    fun buildFilterParams(mine: Boolean, favorite: Boolean, brandJson: String, sortByEnterNum: Boolean, sortByScore: Boolean, sortByVehicleAge: Boolean): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params["mine"] = if (mine) "1" else "0"// 我的车辆
        params["favorite"] = if (favorite) "1" else "0"// 关注车辆
        // A brand selection serialized as an empty JSON array "[]" is sent as an empty string. Any
        // other text, including malformed JSON, passes through unchanged.
        params["brand"] = if (brandJson != "[]") brandJson else ""// 品牌车系

        // 查找方式
        if (sortByEnterNum) params["order"] = "enterNum"
        if (sortByScore) params["order"] = "score"
        if (sortByVehicleAge) params["order"] = "vehicleAge"

        return params
    }

    fun getVehicleList(): GetRequest {
        return ApiClient.createUploadRequest("v1_9_0/vehicle/")
    }

    /**
     * 获取车组列表
     */
    fun getGroupList(): GetRequest {
        return ApiClient.createUploadRequest("v1/vehicle/group")
    }

    /**
     * 获取车组数量信息
     */
    fun getGroupCount(): GetRequest {
        return ApiClient.createUploadRequest("v1/vehicle/group/count")
    }

    /**
     * 设置车辆的关注状态
     */
    fun addFavorite(sf: String, hphm: String, favorite: String): PutRequest {
        // The favorite state is passed as a string and sent as given, so callers choose its
        // encoding.
        val request = ApiClient.createMultipartRequest("v1/vehicle")
        request.addParam("sf", sf)// 省份简称
        request.addParam("hphm", hphm)// 车牌号
        request.addParam("favorite", favorite) // 关注状态
        return request
    }

    /**
     * 将车辆添加到组中
     * */
    fun addToGroup(sf: String, hphm: String, groupName: String): PutRequest {
        // Uses the same path and plate fields as addFavorite. Only the extra field decides which
        // change the PUT makes.
        val request = ApiClient.createMultipartRequest("v1/vehicle")
        request.addParam("sf", sf)// 省份简称
        request.addParam("hphm", hphm)// 车牌号
        request.addParam("groupName", groupName)
        return request
    }

    /**
     * 为车辆添加标签
     * */
    fun addTag(sf: String, hphm: String, name: String): PutRequest {
        val request = ApiClient.createMultipartRequest("v1/vehicle/tag")
        request.addParam("sf", sf)// 省份简称
        request.addParam("hphm", hphm)// 车牌号
        request.addParam("name", name)
        return request
    }

    /**
     * The parameters are chained on the returned GetRequest, so addParam must return the same
     * request type for this expression to type-check.
     */
    fun getVehicleIndex(sf: String, hphm: String): GetRequest {
        return ApiClient.createUploadRequest("v1_9_0/vehicle/index")
                .addParam("sf", sf)
                .addParam("hphm", hphm)
    }

    /**
     * Gives a new map holding the plate pair each time. It has the same content as
     * buildPlateParams.
     */
    fun buildSearchParams(sf: String, hphm: String): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params["sf"] = sf
        params["hphm"] = hphm

        return params
    }

    fun getDriverPhones(sf: String, hphm: String): GetRequest {
        return ApiClient.createUploadRequest("v1/driver/phones")
                .addParam("sf", sf)
                .addParam("hphm", hphm)
    }

    fun getAportByVin(sf: String, hphm: String, vin: String): GetRequest {
        return ApiClient.createUploadRequest("v1/vehicle/aport/")
                .addParam("sf", sf)
                .addParam("hphm", hphm)
                .addParam("vin", vin)
    }

    /**
     * 删除标签
     * */
    fun getTag(sf: String, hphm: String, name: String): DeleteRequest {
        // Built by createGetRequest, which gives a DeleteRequest. The plate and the tag name
        // travel as parameters of that request.
        return ApiClient.createGetRequest("v1/vehicle/tag")
                .addParam("sf", sf)
                .addParam("hphm", hphm)
                .addParam("name", name)
    }

    /** 修改标签名
     * */
    fun updateTag(sf: String, hphm: String, name: String): PostRequest {
        val request = ApiClient.createRequest("v1/vehicle/tag")
        request.addParam("sf", sf)// 省份简称
        request.addParam("hphm", hphm)// 车牌号
        request.addParam("name", name) // 标签名
        return request
    }

    fun buildPlateParams(sf: String, hphm: String): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params["sf"] = sf // 省份简称
        params["hphm"] = hphm // 车牌号

        return params
    }

    fun getTagList(sf: String, hphm: String): GetRequest {
        return ApiClient.createUploadRequest("v1/vehicle/tag")
                .addParam("sf", sf)// 省份简称
                .addParam("hphm", hphm)// 车牌号
    }

    /**
     * 更新车辆信息版本号
     * */
    fun getRevision(sf: String, hphm: String): PostRequest {
        // Unlike the plain createRequest calls in this object, this one passes two extra true
        // flags. restoreVehicles passes the same flags.
        val request = ApiClient.createRequest("v1/vehicle/revision", true, true)
        request.addParam("sf", sf)// 省份简称
        request.addParam("hphm", hphm)// 车牌号
        return request
    }

    /**
     * Mutates the caller's map and returns that same instance, not a copy. Existing "groupId" or
     * "search" entries are overwritten. For example, groupId 7 is stored as "7".
     */
    fun addGroupSearch(filterParams: ArrayMap<String, String>, groupId: Int, searchValue: String): ArrayMap<String, String> {
        filterParams.put("groupId", groupId.toString())
        filterParams.put("search", searchValue)
        return filterParams
    }

    /*====== recycle request method ===*/

    /**
     * 获取回收站的列表数据
     */
    fun getRecycleList(): GetRequest {
        return ApiClient.createUploadRequest("v1/vehicle/recycle")
    }

    /**
     * 清空回收站
     * */
    fun clearRecycle(): DeleteRequest {
        // Clearing uses the bare recycle path with no ids. deleteRecycle appends one id to the
        // path to remove a single entry.
        return ApiClient.createGetRequest("v1/vehicle/recycle")
    }

    /**
     * Wraps each id in its own object. For example, ["a","b"] becomes [{"id":"a"},{"id":"b"}]. An
     * empty list sends an empty array.
     */
    fun addToRecycle(checkedListId: ArrayList<String>): PutRequest {
        val array = JSONArray()
        for (id in checkedListId) {
            val vehicleIdsV: JSONObject = JSONObject().put("id", id)
            array.put(vehicleIdsV)
        }
        // Goes to the same path as restoreVehicles. Only the request type differs: PUT here, POST
        // there.
        val request = ApiClient.createMultipartRequest("v1/vehicle/recycle", true, true)
        request.putArray("vehicleIds", array) // 车辆id号
        return request
    }

    /**
     * The timestamps are sent as decimal strings. For example, 1000L becomes "1000". The order of
     * the two values is not checked.
     */
    fun buildTimeRange(startTime: Long, endTime: Long): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params.put("startTime", startTime.toString())
        params.put("endTime", endTime.toString())
        return params
    }

    fun getVehicleDetail(sf: String, hphm: String): PostRequest {
        val request = ApiClient.createRequest("v1/vehicle")
        request.addParam("sf", sf)// 省份简称
        request.addParam("hphm", hphm)// 车牌号
        // "fromId" is always the constant "1" here.
        request.addParam("fromId", "1")
        return request
    }

    fun updateVehicleLicense(vehicleLicense: VehicleLicenseEntity, isLicense: Boolean, licenseImagePath: String): PutRequest {
        // The entity id is formatted into the path. For example, id 12 gives
        // "v1/vehicle/12/newestInfo/" with a trailing slash.
        val request = ApiClient.createMultipartRequest(String.format("v1/vehicle/%s/newestInfo/", vehicleLicense.id))

        // Each entity property is sent under the short key the server expects. For example, owner
        // goes under "syr" and vin under "vin".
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
        // isLicense is sent through putInt as 1 or 0. Every other field goes through addParam as a
        // string.
        request.putInt("isLicense", if (isLicense) 1 else 0)
        request.addParam("licenseImagePath", licenseImagePath)
        return request
    }

    fun createAppointment(sf: String, hphm: String, id: Int, name: String, reservationTime: String, mark: String): PostRequest {
        val request = ApiClient.createRequest("v1/appointments")
        request.addParam("sf", sf)
        request.addParam("hphm", hphm)
        // String concatenation converts the Int id. For example, 5 becomes "5".
        request.addParam("asId", "" + id)
        request.addParam("asName", name)
        request.addParam("appointmentTime", reservationTime)
        request.addParam("mark", mark)
        return request
    }

    /**
     * 获取预约服务
     * */
    fun getAppointmentService(): GetRequest {
        return ApiClient.createUploadRequest("v1/appointments/service")
    }

    /**
     * Unlike createAppointment, the update carries the appointment id and no plate fields.
     */
    fun updateAppointment(id: Int, asId: Int, name: String, reservationTime: String, mark: String): PutRequest {
        val request = ApiClient.createMultipartRequest("v1/appointments")
        request.addParam("id", id.toString())
        request.addParam("asId", asId.toString())
        request.addParam("asName", name)
        request.addParam("appointmentTime", reservationTime)
        request.addParam("mark", mark)
        return request
    }

    fun getAppointment(id: Int): DeleteRequest {
        // Removal is addressed by the appointment id alone, which is converted to a string.
        return ApiClient.createGetRequest("v1/appointments")
                .addParam("id", id.toString())
    }

    fun getVehicleInfo(id: String, sf: String, hphm: String): GetRequest {
        // The vehicle id goes into the path, and the plate pair is added as parameters.
        return ApiClient.createUploadRequest(String.format("v1/vehicle/%s/info", id))
                .addParam("sf", sf)
                .addParam("hphm", hphm)
    }

    fun deleteVehicle(vehicleId: String, sf: String, hphm: String, reason: String): DeleteRequest {
        // The id is appended to the path, so "42" targets "v1/vehicle/42". The reason is sent as a
        // parameter.
        return ApiClient.createGetRequest("v1/vehicle/" + vehicleId)
                .addParam("sf", sf)
                .addParam("hphm", hphm)
                .addParam("reason", reason)
    }

    /**
     * 回收站的车辆可以选择恢复
     */
    fun restoreVehicles(checkedListId: ArrayList<String>): PostRequest {
        // Builds the same id-object array as addToRecycle. For example, ["3"] becomes
        // [{"id":"3"}].
        val array = JSONArray()
        for (id in checkedListId) {
            val vehicleIdsV: JSONObject = JSONObject().put("id", id)
            array.put(vehicleIdsV)
        }
        val request = ApiClient.createRequest("v1/vehicle/recycle", true, true)
        request.putArray("vehicleIds", array) // 车辆id号
        return request
    }

    /**
     * 删除回收站的车辆
     */
    fun deleteRecycle(recycleId: String): DeleteRequest {
        // The recycle id is interpolated straight into the path without encoding.
        return ApiClient.createGetRequest("v1/vehicle/recycle/$recycleId")
    }
}
