package cc.alvador.chejinjia.receptionvehicle.route

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.entity.ContactEntity
import cc.alvador.chejinjia.receptionvehicle.entity.OwnerEntity
import cc.alvador.lib.route.RouteNavigator

/**
 * 车辆接待  路由路由
 */
object VehicleRoutes {

    /**
     * 车辆接待首页
     */
    fun receptionVehicleRoute(sf: String, hphm: String): RouteNavigator =
            RouteNavigator("/receptionVehicle/receptionVehicle").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
                // Only the entry screen slides in from the bottom. The screen below it plays the
                // empty animation, so it stays still.
                setTransition(R.anim.common_activity_slide_in_from_bottom, R.anim.common_activity_empty)
            }

    /**
     * 车主和联系人信息页面
     *
     * @param sf 省份
     * @param hphm 车牌号码
     * @param isFromInternal 是否页内跳转
     */
    fun ownerAndContactRoute(sf: String, hphm: String, vehicleInfo: TopVehicleInfoEntity, isFromInternal: Boolean): RouteNavigator =
            RouteNavigator("/receptionVehicle/ownerAndContactInfo").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
                // The whole vehicle entity is passed as a route param, not only the plate.
                addParam("vehicle_info", vehicleInfo)//车辆信息
                addParam("is_from_internal", isFromInternal)//是否页内跳转
                // The slide-in is set only when the page is opened from outside the flow. Jumps
                // inside the flow set no transition here.
                if (!isFromInternal) setTransition(R.anim.common_activity_slide_in_from_bottom, R.anim.common_activity_empty)
            }

    /**
     * 里程和保养路由
     *
     * @param sf 省份
     * @param hphm 车牌号码
     * @param isFromInternal 是否页内跳转
     *
     */
    fun mileageAndMaintenanceRoute(sf: String, hphm: String, vehicleInfo: TopVehicleInfoEntity, isFromInternal: Boolean): RouteNavigator =
            RouteNavigator("/receptionVehicle/mileageAndMaintenance").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
                addParam("vehicle_info", vehicleInfo)//车辆信息
                addParam("is_from_internal", isFromInternal)//是否页内跳转
                if (!isFromInternal) setTransition(R.anim.common_activity_slide_in_from_bottom, R.anim.common_activity_empty)
            }

    /**
     * 车辆保险记录页面
     *
     * @param sf 省份
     * @param hphm 车牌号码
     * @param isFromInternal 是否页内跳转
     */
    fun vehicleInsuranceRoute(sf: String, hphm: String, isFromInternal: Boolean): RouteNavigator =
            RouteNavigator("/receptionVehicle/VehicleInsuranceInfo").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
                // Unlike the owner and mileage routes, this route carries no vehicle_info.
                addParam("is_from_internal", isFromInternal)//是否页内跳转
                if (!isFromInternal) setTransition(R.anim.common_activity_slide_in_from_bottom, R.anim.common_activity_empty)
            }

    /**
     * 新增或编辑车主
     *
     * @param sf 省份
     * @param hphm 车牌号码
     * @param ownerInfo 车主信息
     * @param isAdd 是否新增
     *
     */
    fun ownerRoute(sf: String, hphm: String, ownerInfo: OwnerEntity, isAdd: Boolean): RouteNavigator =
            RouteNavigator("/receptionVehicle/owner").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
                addParam("owner_info", ownerInfo)//车主信息
                // The owner and contact routes never set a transition, whatever isAdd is.
                addParam("is_add", isAdd)//是否新增
            }

    /**
     * 新增或编辑联系人
     *
     * @param sf 省份
     * @param hphm 车牌号码
     * @param contactInfo 联系人信息
     * @param isAdd 是否新增
     * @param isHaveOwner 是否有车主信息
     *
     */
    fun contactRoute(sf: String, hphm: String, ownerInfo: OwnerEntity, contactInfo:ContactEntity, isAdd: Boolean, isHaveOwner: Boolean): RouteNavigator =
            RouteNavigator("/receptionVehicle/contact").apply {
                addParam("sf", sf)//省份
                addParam("hphm", hphm)//车牌号码
                // ownerInfo is required even when isHaveOwner is false, so callers must pass some
                // OwnerEntity either way.
                addParam("owner_info", ownerInfo)//车主信息
                addParam("contact_info", contactInfo)//联系人信息
                addParam("is_add", isAdd)//是否新增
                addParam("is_have_owner", isHaveOwner)//是否有车主信息
            }
}
