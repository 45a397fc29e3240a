/*
 * Builds the home screen's requests through ApiClient and turns filter selections into request
 * parameters. Saved filters go out in one of two shapes: saveCameraFilter and
 * saveOpportunityFilter serialize id lists with JsonUtils into a single data parameter, while
 * collectParams flattens a SelectionEntity into a map of strings. The object holds no state. Each
 * call returns a fresh request or map, and nothing here executes it.
 */
package cc.alvador.chejinjia.home.api

import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.chejinjia.home.entity.FollowStatusEntity
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import cc.alvador.chejinjia.home.entity.SelectionEntity
import cc.alvador.lib.net.retrofit.request.DeleteRequest
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.net.retrofit.request.PutRequest
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.util.LogUtil
import org.json.JSONArray

/**
 * Filename HomeApi
 *
 * Description 首页api
 *
 */
object HomeApi {

    /**
     * 摄像头筛选 --
     */
    fun cameraFilterRequest(): GetRequest = ApiClient.createUploadRequest("v1_9_0/camera/filter/") as GetRequest

    /**
     * Collects the id of every item in each of the five selection lists, including any isAll
     * entries, and uses brandId for brands. The result is serialized as one JSON object with keys
     * customer, niche, contact, group and brand. It is sent as the data parameter to the same path
     * that cameraFilterRequest reads from.
     */
    fun saveCameraFilter(cameraFilterCollect: SelectionEntity): PutRequest {
        val temp: ArrayMap<String, Any> = ArrayMap()
        val customer: ArrayList<Int> = arrayListOf()
        // The isEmpty guards only skip the loops; every key is still written below, so an empty
        // list is sent as an empty array rather than being left out.
        if (!cameraFilterCollect.customerList.isEmpty()) {
            for (selectItem in cameraFilterCollect.customerList) {
                customer.add(selectItem.id)
            }
        }

        val niche: ArrayList<Int> = arrayListOf()
        if (!cameraFilterCollect.businessList.isEmpty()) {
            for (selectItem in cameraFilterCollect.businessList) {
                niche.add(selectItem.id)
            }
        }
        val contact: ArrayList<Int> = arrayListOf()
        if (!cameraFilterCollect.contactList.isEmpty()) {
            for (selectItem in cameraFilterCollect.contactList) {
                contact.add(selectItem.id)
            }
        }
        val group: ArrayList<Int> = arrayListOf()
        if (!cameraFilterCollect.customerGroupList.isEmpty()) {
            for (selectItem in cameraFilterCollect.customerGroupList) {
                group.add(selectItem.id)
            }
        }
        val brand: ArrayList<Int> = arrayListOf()
        if (!cameraFilterCollect.vehicleBrandList.isEmpty()) {
            for (selectItem in cameraFilterCollect.vehicleBrandList) {
                brand.add(selectItem.brandId)
            }
        }

        temp["customer"] = customer
        temp["niche"] = niche
        temp["contact"] = contact
        temp["group"] = group
        temp["brand"] = brand

        val jsonData = JsonUtils.toJson(temp)
        val request = ApiClient.createMultipartRequest("v1_9_0/camera/filter/")
        request.addParam("data", jsonData)
        return request
    }

    /**
     * A new map is returned on each call, so a caller can fill it without touching anyone else's.
     */
    fun emptyParams() = ArrayMap<String, String>()

    /**
     * 跟进状态标记
     */
    fun opportunitySignRequest(id: Int): PostRequest = ApiClient.createRequest("v1/opportunity/sign").apply { addParam("id", id.toString()) }

    fun opportunitySignCall(id: Int): DeleteRequest = ApiClient.createGetRequest("v1/opportunity/sign").addParam("id", id.toString()) as DeleteRequest

    /**
     * 摄像头客户信息查询
     *
     */
    fun customerInfoRequest(sf: String, hphm: String, id: Int): GetRequest {
        val customerInfoRequest = ApiClient.createUploadRequest("v1_7/camera/customerInfo") as GetRequest
        customerInfoRequest.addParam("sf", sf)
        customerInfoRequest.addParam("hphm", hphm)
        customerInfoRequest.addParam("id", id.toString())
        return customerInfoRequest
    }

    /**
     * 接车标记
     */
    fun receptionVehicleRequest(id: Int): PutRequest = ApiClient.createMultipartRequest("v1/camera/receptionVehicle").apply { addParam("id", id.toString()) }

    /**
     * Only the exact text "[]" is replaced by an empty string; any other value, blank included, is
     * passed through unchanged.
     */
    fun businessNumberParams(businessNumber: String) = ArrayMap<String, String>().apply {
        this["businessNumber"] = if ("[]" == businessNumber) ""
        else businessNumber
    }

    /**
     * 公告
     */
    fun noticeListRequest(): GetRequest {
        return ApiClient.createUploadRequest("v1/index/notices") as GetRequest
    }

    fun noticeReadRequest(id: Int): PostRequest {
        return ApiClient.createRequest("v1/systemJwt/noticeRead").apply { addParam("id", id.toString()) }
    }

    /**
     * 筛选参数组装
     */
    fun collectParams(
                              collect: SelectionEntity): ArrayMap<String, String> {
        val params: ArrayMap<String, String> = ArrayMap()
        // Entries marked isAll are dropped first. If none or exactly two remain the value is "0",
        // otherwise the last id is used. For example, [all, A(3)] gives "3", and [A(3), B(5)]
        // gives "0".
        val customer: List<SelectItemEntity> = collect.customerList.filter { !it.isAll }
        params["customer"] = if (customer.isEmpty() || customer.size == 2) {  //为空 或者两个
            "0"
        } else customer.last().id.toString()

        // Sent as JSON array text of the ids of the non-isAll entries, e.g. ids 3 and 5 give
        // "[3,5]" and no entries give "[]".
        val niche = JSONArray()
        for (selectItem in collect.businessList.filter { !it.isAll }) {
            niche.put(selectItem.id)
        }
        params["niche"] = niche.toString()

        // Same rule as customer: none or two remaining entries give "0", otherwise the last
        // remaining id.
        val contact: List<SelectItemEntity> = collect.contactList.filter { !it.isAll }
        params["contact"] = if (contact.isEmpty() || contact.size == 2) {
            "0"
        } else contact.last().id.toString()

        val group = JSONArray()
        for (selectItem in collect.customerGroupList.filter { !it.isAll }) {
            group.put(selectItem.id)
        }
        params["group"] = group.toString()

        // Unlike the other lists, brands are not filtered by isAll and contribute brandId rather
        // than id.
        val brand = JSONArray()
        for (selectItem in collect.vehicleBrandList) {
            brand.put(selectItem.brandId)
        }
        params["brand"] = brand.toString()

        return params
    }

    /**
     * 机会筛选
     */
    fun opportunityFilterRequest(): GetRequest {
        return ApiClient.createUploadRequest("v1_9_0/opportunity/filter/") as GetRequest
    }

    fun saveOpportunityFilter(businessNumberList: ArrayList<FollowStatusEntity>
    ): PutRequest {
        // Takes the businessNumber of each entry in list order, so entries 310 and 610 are sent as
        // [310,610] and an empty list as an empty array. The path matches
        // opportunityFilterRequest.
        val temp: ArrayList<Int> = arrayListOf()
        if (!businessNumberList.isEmpty()) {
            for (selectItem in businessNumberList) {
                temp.add(selectItem.businessNumber)
            }
        }

        val jsonData = JsonUtils.toJson(temp)
        LogUtil.info("jsonData==$jsonData")
        val request = ApiClient.createMultipartRequest("v1_9_0/opportunity/filter/")
        request.addParam("data", jsonData)
        return request
    }

    /**
     * 消息推送状态设置
     */
    fun pushSettingRequest(
        status: Int,
        type: Int
    ):PutRequest{
        // Both values are sent as decimal strings under the keys is_push and type.
        val request = ApiClient.createMultipartRequest("v1_9_0/setting/push")
        request.addParam("is_push", status.toString())
        request.addParam("type", type.toString())
        return request
    }
}
