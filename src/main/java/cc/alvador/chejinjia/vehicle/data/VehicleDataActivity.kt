/*
 * Shows the data page for one vehicle, which arrives whole as a VehicleIndexEntity in the route,
 * so nothing is fetched to draw the page. initArgs reads the entity and reattaches or creates the
 * dialogs. restoreState builds the list with the vehicle header and picks full or basic rows
 * depending on whether the vehicle is added. initView wires the events and the three bottom
 * buttons. Each button shows loading and starts a lifecycle-bound request whose callback class
 * receives this activity. For added vehicles, onResume requests the completeness data again on
 * every return.
 */
package cc.alvador.chejinjia.vehicle.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.entity.FavoriteVehicleEntity
import cc.alvador.chejinjia.common.entity.IdNameEntity
import cc.alvador.chejinjia.common.entity.VehicleCompletenessEntity
import cc.alvador.chejinjia.common.provider.IReceptionVehicleService
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialog
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialogEntity
import cc.alvador.chejinjia.common.widget.VehicleInfoView
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.call.CallVehicleDriverDialog
import cc.alvador.chejinjia.vehicle.entity.VehicleDriverContactEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexEntity
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.update.UpdateVehicleInfoDialog
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.Router
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible

/**
 * 车辆资料 `/vehicle/data`：信息完整度与各项资料入口，关注、分组、联系车主
 */
class VehicleDataActivity : MyBaseActivity() {

    /**
     * Set once in initArgs and read through sf, hphm and isAdded.
     */
    lateinit var vehicleIndex: VehicleIndexEntity

    /**
     * internal rather than private, so other classes in the module can reach it.
     */
    internal val adapter = VehicleDataAdapter()
    internal lateinit var callDialog: CallVehicleDriverDialog
    private lateinit var groupDialog: BottomChooseDialog

    /**
     * These getters read vehicleIndex on every access, so they always match the entity currently
     * held.
     */
    private val sf get() = vehicleIndex.topVehicleInfo.sf
    private val hphm get() = vehicleIndex.topVehicleInfo.hphm
    /**
     * Only the exact value 1 counts as added; 0 or any other number means not added.
     */
    private val isAdded get() = vehicleIndex.vehicle.isAddVehicle == 1

    override fun getLayoutID(): Int = R.layout.vehicle_activity_data

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        // The !! makes the page throw at start when the route lacks a vehicle_index parcelable.
        vehicleIndex = RouteRequest(this).getParcelable("vehicle_index")!!
        // Reuses a dialog that the FragmentManager restored under this tag after recreation, so no
        // second instance appears. A new dialog is created only when none exists.
        callDialog = supportFragmentManager.findFragmentByTag("CallVehicleDriverDialog") as? CallVehicleDriverDialog
            ?: CallVehicleDriverDialog()
        groupDialog = supportFragmentManager.findFragmentByTag("BottomChooseDialog") as? BottomChooseDialog
            ?: BottomChooseDialog()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        // The header is inflated against rvList for its layout params but not attached to it.
        // addHeaderView has to run before the bind below, which finds the view through
        // adapter.headerLayout.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.common_include_vehicle_info, rvList, false))
        rvList.adapter = adapter
        VehicleInfoView.bind(adapter.headerLayout.findViewById(R.id.clVehicleInfo), vehicleIndex.topVehicleInfo)
        // 已添加的车辆显示全部资料
        if (isAdded) {
            // Both row sets take enterShopCount. llBottom is made visible only here, so for a
            // vehicle that is not added it keeps the visibility set in the layout.
            adapter.setFullItems(vehicleIndex.topVehicleInfo.enterShopCount)
            visible(findViewById(R.id.llBottom))
        } else {
            adapter.setBasicItems(vehicleIndex.topVehicleInfo.enterShopCount)
        }
        refreshFavoriteIcon(vehicleIndex.vehicle.favoriteTime)
    }

    override fun initView() {
        super.initView()
        VehicleEventBus.updateSuccessEvent().observe(this, VehicleInfoObserver(this))
        VehicleEventBus.deleteSuccessEvent().observe(this, VehicleMatchFinishObserver(this))
        adapter.setOnItemClickListener(VehicleItemClickListener(this))
        findViewById<View>(R.id.tvFollow).throttleClick {
            showLoadingRes(R.string.common_loading)
            // The flag is chosen from favoriteTime at tap time: an empty value sends "1" to
            // follow, and a non-empty value sends "0" to unfollow. A second tap therefore toggles
            // only if favoriteTime is updated after a successful call.
            VehicleApi.addFavorite(sf, hphm, if (vehicleIndex.vehicle.favoriteTime.isEmpty()) "1" else "0").bindLifecycle(this)
                .execute(FavoriteCallback(this, FavoriteVehicleEntity::class.java))
        }
        findViewById<View>(R.id.tvGroup).throttleClick {
            showLoadingRes(R.string.common_loading)
            VehicleApi.getGroupList().bindLifecycle(this).execute(LoadGroupListCallback(this, IdNameEntity::class.java))
        }
        findViewById<View>(R.id.tvCallDriver).throttleClick {
            showLoadingRes(R.string.common_loading)
            VehicleApi.getDriverPhones(sf, hphm).bindLifecycle(this)
                .execute(LoadDriverContactsCallback(this, VehicleDriverContactEntity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // 资料在接车页面修改后回到这里时刷新完整度
        if (isAdded) {
            // If the service or the request is missing, the chain yields null and does nothing.
            // This also runs on the first resume right after creation.
            Router.getService(IReceptionVehicleService::class.java)?.getReceptionData(sf, hphm)?.bindLifecycle(this)
                ?.execute(LoadVehicleDetailCallback(this, VehicleCompletenessEntity::class.java))
        }
    }

    fun refreshFavoriteIcon(favoriteTime: String) {
        // Only the start drawable is set; the zeros clear the top, end and bottom drawables.
        findViewById<TextView>(R.id.tvFollow).setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (favoriteTime.isNotEmpty()) R.drawable.vehicle_follow_true else R.drawable.vehicle_follow_false, 0, 0, 0)
    }

    fun showGroupChoices(groups: ArrayList<IdNameEntity>) {
        val current = vehicleIndex.topVehicleInfo.groupName
        // The current group is matched by name, so every group with that same name is also
        // preselected.
        groupDialog.setData(groups.map { BottomChooseDialogEntity(it.name, it.name == current) })
        // Each call replaces the confirm listener, so only the choice from the latest list is
        // sent. The chosen name goes both to addToGroup and to VehicleDataCallback.
        groupDialog.setConfirmListener { _, name ->
            showLoadingRes(R.string.common_loading)
            VehicleApi.addToGroup(sf, hphm, name).bindLifecycle(this).execute(VehicleDataCallback(this, name))
        }
        groupDialog.showDialog(supportFragmentManager)
    }

    fun handleItemClick(position: Int) {
        val info = vehicleIndex.topVehicleInfo
        val reception = Router.getService(IReceptionVehicleService::class.java)
        val record = Router.getService(IRecordService::class.java)
        // Rows are told apart by their label resource id, and a label with no branch here does
        // nothing on click. position is used directly as an index into adapter.data.
        when (adapter.data[position].keyStringResId) {
            R.string.vehicle_base_info -> VehicleRouter.openVehicleInfoH5(sf, hphm)?.navigate(this)
            R.string.vehicle_model -> VehicleRouter.buildVehicleModelH5Route(sf, hphm, info.modelId)?.navigate(this)
            R.string.vehicle_owner_and_contact_info -> reception?.toReceptionPage(sf, hphm, info)?.navigate(this)
            R.string.vehicle_mileage_and_maintenance_info -> reception?.toReceptionEdit(sf, hphm, info)?.navigate(this)
            R.string.vehicle_insurance_info -> reception?.toVehicleDetail(sf, hphm)?.navigate(this)
            R.string.vehicle_enter_shop_record -> VehicleRouter.buildEnterRecordRoute(sf, hphm).navigate(this)
            R.string.vehicle_customer_tag -> VehicleRouter.buildCustomerTagRoute(sf, hphm).navigate(this)
            R.string.vehicle_my_appointment -> VehicleRouter.buildReservationRoute(sf, hphm).navigate(this)
            R.string.vehicle_query_record -> record?.toQueryRecord(sf, hphm)?.navigate(this)
            R.string.vehicle_quote -> record?.toQuoteRecord(sf, hphm)?.navigate(this)
            R.string.vehicle_deal -> record?.toDealSuccessRecord(sf, hphm)?.navigate(this)
            R.string.vehicle_info_has_problem ->
                UpdateVehicleInfoDialog().showWithBaseView(isAdded, info, this, supportFragmentManager)
        }
    }
}
