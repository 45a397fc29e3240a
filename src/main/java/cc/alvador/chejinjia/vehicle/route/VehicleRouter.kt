/*
 * Collects the vehicle module's route paths, extra keys and H5 entry points. build functions
 * return a configured RouteNavigator that the caller still has to navigate. open fragment
 * functions navigate at once with an Activity and cast the result to BaseFragment. The H5
 * functions hand a page path, the green theme color and, where given, a JSON parameter string to
 * IH5Service. Extra keys are plain strings, so a key renamed here no longer reaches a reader that
 * uses the old one.
 */
package cc.alvador.chejinjia.vehicle.route

import android.app.Activity

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.ReservationEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexEntity
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view.BaseFragment

import org.json.JSONObject

/**
 * V-路由
 */
object VehicleRouter {

    /**
     * 车辆首页 `/vehicle/index`
     */
    fun buildIndexRoute(
        sf: String,
        hphm: String,
        brandImg: String,
        isUpdateVehicleInfo: Boolean,
    ) = RouteNavigator("/vehicle/index").apply {
        // The vehicle is identified by sf and hphm, plus a brand image and a flag for whether its
        // info should be updated.
        withString("sf", sf)
        withString("hphm", hphm)
        withString("brand_img", brandImg)
        withBoolean("is_update_vehicle_info", isUpdateVehicleInfo)
    }

    /**
     * 分组 `/vehicle/group`
     */
    fun openGroupFragment(activity: Activity)
            = RouteNavigator("/vehicle/group").navigation(activity) as BaseFragment

    /**
     * 车辆信息h5 `vehicleInfo/`
     */
    fun openVehicleInfoH5(sf: String, hphm: String) = JSONObject().apply {
        // Parameters travel as one JSON string; for example, sf "X" and hphm "123" become
        // {"sf":"X","hphm":"123"}.
        put("sf", sf); put("hphm", hphm)
    }.let {
        // If no IH5Service is registered, the ?. call skips the H5 page and the function returns
        // null.
        Router.getService(IH5Service::class.java)?.toH5Activity("vehicleInfo/",
            ResourceUtils.getColor(R.color.common_green_07),
            it.toString())
    }

    /**
     * 客户标签 `/vehicle/customerTag`
     */
    fun buildCustomerTagRoute(sf: String, hphm: String) =
        RouteNavigator("/vehicle/customerTag").apply {
            withString("sf", sf)
            withString("hphm", hphm)
        }

    /**
     * 预约 `/vehicle/reservation`
     */
    fun buildReservationRoute(sf: String, hphm: String) =
        RouteNavigator("/vehicle/reservation").apply {
            withString("sf", sf)
            withString("hphm", hphm)
        }

    /**
     * 车辆 `/vehicle/vehicle`
     */
    fun openVehicleFragment(activity: Activity) =
            RouteNavigator("/vehicle/vehicle").navigation(activity) as BaseFragment

    /**
     * 确认信息 `/vehicle/confirmInfo`，enter_type 为 2
     */
    fun buildConfirmInfoRoute(isAddVehicle: Boolean, info: VehicleLicenseEntity) =
        RouteNavigator("/vehicle/confirmInfo").apply {
            // enter_type tells /vehicle/confirmInfo which entry this is: 2 here, 1 for
            // buildConfirmInfoWithPhotoRoute and 3 for buildManualConfirmInfoRoute. All three pass
            // the license entity under vehicle_license_info.
            withInt("enter_type", 2)
            withBoolean("isAddVehicle", isAddVehicle)
            withEntity("vehicle_license_info", info)
        }

    /**
     * 车辆数据 `/vehicle/data` [VehicleIndexEntity]
     */
    fun buildDataRoute(entity: VehicleIndexEntity) = RouteNavigator("/vehicle/data").apply {
        // The whole VehicleIndexEntity travels as a single entity extra under vehicle_index.
        withEntity("vehicle_index", entity)
    }

    /**
     * 进店记录 `/vehicle/enterRecord`
     */
    fun buildEnterRecordRoute(sf: String, hphm: String) = RouteNavigator("/vehicle/enterRecord").apply {
        withString("sf", sf)
        withString("hphm", hphm)
    }

    /**
     * 分组详情 `/vehicle/groupDetail`
     */
    fun buildGroupDetailRoute(groupName: String, groupId: Int) = RouteNavigator("/vehicle/groupDetail").apply {
        withString("group_name", groupName)
        withInt("group_id", groupId)
    }

    /**
     * 回收中心 `/vehicle/RecyclingStation`
     */
    fun buildRecyclingStationRoute() = RouteNavigator("/vehicle/RecyclingStation")

    /**
     * 新增or修改预约 `/vehicle/reservationAddOrModify` [ReservationEntity]
     */
    fun buildReservationAddOrModifyRoute(sf: String, hphm: String, entity: ReservationEntity?) =
        RouteNavigator("/vehicle/reservationAddOrModify").apply {
            withString("sf", sf)
            withString("hphm", hphm)
            // reservation_Data, spelled with a capital D, is added only for a non-null entity.
            // With null, the target receives no such extra at all.
            entity?.let { withEntity("reservation_Data", entity) }
        }

    /**
     * 新增车辆列表 `/vehicle/addedList`
     */
    fun buildAddedListRoute(startTime: Long, endTime: Long, type: String) =
        RouteNavigator("/vehicle/addedList").apply {
            withLong("start_time", startTime); withLong("end_time", endTime); withString("type", type)
        }

    /**
     * 搜索车辆 `/vehicle/search`
     */
    fun openSearchFragment(activity: Activity, groupName: String, groupId: Int): BaseFragment {
        // Unlike the build functions, this navigates immediately, and the cast fails if navigation
        // returns anything other than a BaseFragment.
        return RouteNavigator("/vehicle/search").apply {
            withString("group_name", groupName)
            withInt("group_id", groupId)
        }.navigation(activity) as BaseFragment
    }

    /**
     * 编辑信息 `/vehicle/updateInfo`
     */
    fun buildUpdateInfoRoute(isAddVehicle: Boolean, vehicleId: String, sf: String, hphm: String) =
        RouteNavigator("/vehicle/updateInfo").apply {
            // vehicle_id is sent alongside sf and hphm. isAddVehicle is camel case, unlike the
            // snake-case keys.
            withBoolean("isAddVehicle", isAddVehicle); withString("vehicle_id", vehicleId); withString("sf", sf); withString("hphm", hphm)
        }

    /**
     * 确认信息（带行驶证照片） `/vehicle/confirmInfo`，enter_type 为 1
     */
    fun buildConfirmInfoWithPhotoRoute(
            isAddVehicle: Boolean,
            photoUrl: String,
            info: VehicleLicenseEntity) =
        RouteNavigator("/vehicle/confirmInfo").apply {
            withInt("enter_type", 1)
            // The photo URL extra appears only on this enter_type 1 route.
            withBoolean("isAddVehicle", isAddVehicle); withString("vehicle_license_photo_url", photoUrl); withEntity("vehicle_license_info", info)
        }

    /**
     * 确认信息 `/vehicle/confirmInfo`，enter_type 为 3
     */
    fun buildManualConfirmInfoRoute(isAddVehicle: Boolean, info: VehicleLicenseEntity) =
        RouteNavigator("/vehicle/confirmInfo").apply {
            // This carries the same extras as the enter_type 2 route; only the number differs.
            withInt("enter_type", 3)
            withBoolean("isAddVehicle", isAddVehicle)
            withEntity("vehicle_license_info", info)
        }

    /**
     * 车型车款h5 `chexingchekuan/`
     */
    fun buildVehicleModelH5Route(sf: String, hphm: String, modelId: String) =
        JSONObject().apply { put("sf", sf); put("hphm", hphm); put("modelId", modelId) }.let {
            // This works like openVehicleInfoH5, with modelId added to the JSON and the
            // chexingchekuan/ page opened instead.
            Router.getService(IH5Service::class.java)?.toH5Activity("chexingchekuan/",
                ResourceUtils.getColor(R.color.common_green_07),
                it.toString())
        }

    /**
     * h5服务暂未开通 `/service#/thisAreaNotOpenTheService/`
     */
    fun openNotOpenServiceH5(id: Int) =
            Router.getService(IH5Service::class.java)?.toH5Activity(
                "service#/thisAreaNotOpenTheService/${id}",
                ResourceUtils.getColor(R.color.common_green_07)
            )
}
