/*
 * Shows the home page for one vehicle, identified by the sf and hphm route extras. initListener
 * shows the loading state and calls loadVehicleIndex, whose callback class is handed this
 * activity. bindVehicleIndex stores the entity and fills the header, service grid, reminder list
 * and bottom bar. Until the entity arrives, vehicleIndexEntity is null: follow and vehicle data
 * clicks do nothing, and reminder clicks only mark the row read. Between initView and onDestroy
 * the page also listens on EventBus for AddVehicleEvent, which can trigger a reload.
 */
package cc.alvador.chejinjia.vehicle.index

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.entity.FavoriteVehicleEntity
import cc.alvador.chejinjia.common.entity.IdNameEntity
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialog
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialogEntity
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.VehicleInfoView
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.call.CallVehicleDriverDialog
import cc.alvador.chejinjia.vehicle.entity.VehicleDriverContactEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexItemEntity
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.store.VehiclePromptStore
import cc.alvador.chejinjia.vehicle.update.UpdateVehicleInfoDialog
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 车辆首页 `/vehicle/index`：车辆信息、门店服务、提醒列表，添加车辆、关注、分组、联系车主、车辆资料
 */
class VehicleIndexActivity : MyBaseActivity() {

    /**
     * Null until bindVehicleIndex runs, and replaced whole on each reload.
     */
    var vehicleIndexEntity: VehicleIndexEntity? = null

    private var sf = ""
    private var hphm = ""
    private var brandImg = ""
    /**
     * Forces the update prompt on the first load regardless of the daily limit. It is then cleared
     * so later loads follow the daily rule.
     */
    private var isUpdateVehicleInfo = false

    internal lateinit var callDialog: CallVehicleDriverDialog
    private lateinit var groupDialog: BottomChooseDialog

    internal val headerAdapter = VehicleIndexHeaderAdapter()
    internal val listAdapter = VehicleIndexAdapter()

    override fun getLayoutID(): Int = R.layout.vehicle_activity_index

    /**
     * The fields behind these accessors hold empty strings until initArgs fills them.
     */
    fun getSf() = sf

    fun getPlateNumber() = hphm

    fun getBrandImg() = brandImg

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        RouteRequest(this).run {
            sf = getString("sf")
            hphm = getString("hphm")
            brandImg = getString("brand_img")
            isUpdateVehicleInfo = getBoolean("is_update_vehicle_info")
        }
        // Dialogs that the FragmentManager restored under these tags are reused after recreation
        // instead of creating duplicates.
        callDialog = supportFragmentManager.findFragmentByTag("CallVehicleDriverDialog") as? CallVehicleDriverDialog
            ?: CallVehicleDriverDialog()
        groupDialog = supportFragmentManager.findFragmentByTag("BottomChooseDialog") as? BottomChooseDialog
            ?: BottomChooseDialog()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // sf and hphm are joined with no separator; the same text serves as the prompt-store key
        // in bindVehicleIndex.
        findViewById<TitleLayout>(R.id.titleLayout).setTitle("$sf$hphm")
        findViewById<RecyclerView>(R.id.rvService).apply {
            layoutManager = GridLayoutManager(this@VehicleIndexActivity, 4)
            adapter = headerAdapter
        }
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(this@VehicleIndexActivity)
            adapter = listAdapter
        }
    }

    override fun initView() {
        super.initView()
        VehicleEventBus.deleteSuccessEvent().observe(this, PlateMatchObserver(this))
        VehicleEventBus.updateSuccessEvent().observe(this, TopVehicleInfoObserver(this))
        // Paired with unregister in onDestroy; the subscriber method below is called only while
        // the page is registered.
        EventBus.getDefault().register(this)
        headerAdapter.setOnItemClickListener(ServiceClickListener(this))
        listAdapter.setOnItemClickListener(VehicleItemClickListener(this))
        findViewById<LayoutStatusView>(R.id.layoutStatusView).setErrorFunAction { loadVehicleIndex() }
        // 添加车辆
        findViewById<View>(R.id.btnAddVehicle).throttleClick {
            showLoadingRes(R.string.common_loading)
            VehicleApi.getVehicleDetail(sf, hphm).bindLifecycle(this)
                .execute(AddVehicleCallback(this, VehicleEntity::class.java))
        }
        // 关注/取消关注
        findViewById<View>(R.id.tvFollow).throttleClick {
            // Taps before the index has loaded are ignored.
            val vehicle = vehicleIndexEntity?.vehicle ?: return@throttleClick
            showLoadingRes(R.string.common_loading)
            // Sends "1" when favoriteTime is empty (follow) and "0" otherwise (unfollow). The
            // callback receives the same vehicle object whose favoriteTime chose the flag.
            VehicleApi.addFavorite(sf, hphm, if (vehicle.favoriteTime.isEmpty()) "1" else "0").bindLifecycle(this)
                .execute(FavoriteTimeCallback(this, vehicle, FavoriteVehicleEntity::class.java))
        }
        // 设置分组
        findViewById<View>(R.id.tvGroup).throttleClick {
            showLoadingRes(R.string.common_loading)
            VehicleApi.getGroupList().bindLifecycle(this).execute(ServiceListCallback(this, IdNameEntity::class.java))
        }
        // 联系车主
        findViewById<View>(R.id.tvCallDriver).throttleClick {
            showLoadingRes(R.string.common_loading)
            VehicleApi.getDriverPhones(sf, hphm).bindLifecycle(this)
                .execute(DriverContactCallback(this, VehicleDriverContactEntity::class.java))
        }
        // 车辆资料
        findViewById<View>(R.id.tvVehicleData).throttleClick {
            // Passes the whole loaded entity, so the data page needs no request of its own to
            // draw, and nothing happens before the first load.
            vehicleIndexEntity?.let { VehicleRouter.buildDataRoute(it).navigate(this) }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<LayoutStatusView>(R.id.layoutStatusView).showLoading()
        loadVehicleIndex()
    }

    /**
     * 本车在别处被添加（如修改信息后确认）：重新加载；本页自己添加时已加载过
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddVehicleEvent(event: AddVehicleEvent) {
        // Reloads only for this exact pair of sf and hphm, and only if the held entity is not
        // already marked added. A null entity also counts as not 1, so an event that arrives
        // before the first load triggers a load too.
        if (event.vehicle.sf == sf && event.vehicle.hphm == hphm && vehicleIndexEntity?.vehicle?.isAddVehicle != 1) loadVehicleIndex()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun loadVehicleIndex() {
        VehicleApi.getVehicleIndex(sf, hphm).bindLifecycle(this)
            .execute(VehicleIndexCallback(this, VehicleIndexEntity::class.java))
    }

    fun bindVehicleIndex(entity: VehicleIndexEntity) {
        vehicleIndexEntity = entity
        findViewById<LayoutStatusView>(R.id.layoutStatusView).showContent()
        VehicleInfoView.bind(findViewById<ConstraintLayout>(R.id.clVehicleInfo), entity.topVehicleInfo)
        // Only services with isDisplay set reach the grid. The filtered result is a new mutable
        // list, so entity.shopServices itself is not changed.
        headerAdapter.setNewData(entity.shopServices.filter { it.isDisplay }.toMutableList())
        listAdapter.setNewData(entity.data)
        updateFollowIcon(entity.vehicle.favoriteTime)
        updateNavVisibility(entity.vehicle.isAddVehicle)
        if (entity.showGroupButton != 1) gone(findViewById(R.id.tvGroup)) else visible(findViewById(R.id.tvGroup))
        // 服务端提示车辆信息有更新：每天最多提示一次，从修改信息入口进入时总是提示
        val plateNo = "$sf$hphm"
        // Example: a last prompt at 18:00 yesterday is earlier than today's 00:00 start, so with
        // hasUpdate 1 the dialog shows. A prompt stamped at 09:00 today is not earlier, so the
        // dialog shows only if isUpdateVehicleInfo is still true.
        if (entity.hasUpdate == 1 && (isUpdateVehicleInfo ||
                    VehiclePromptStore.getLastPromptTime(plateNo) < DateUtils.startOfDay(System.currentTimeMillis()))) {
            // Cleared before the dialog shows, so later loads from AddVehicleEvent or a retry fall
            // back to the daily check.
            isUpdateVehicleInfo = false
            UpdateVehicleInfoDialog().showWithBaseView(entity.vehicle.isAddVehicle == 1, entity.topVehicleInfo, this, supportFragmentManager)
        }
    }

    /**
     * 底部栏：未添加的车辆只显示添加按钮
     */
    fun updateNavVisibility(isAddVehicle: Int) {
        // Only the value 1 shows the nav bar; 0 or any other value shows just the add button.
        if (isAddVehicle == 1) {
            gone(findViewById(R.id.btnAddVehicle))
            visible(findViewById(R.id.llNav))
        } else {
            visible(findViewById(R.id.btnAddVehicle))
            gone(findViewById(R.id.llNav))
        }
    }

    fun updateFollowIcon(favoriteTime: String) {
        // isSelected drives any state-based styling of the view, and the drawable is also set
        // explicitly.
        findViewById<View>(R.id.tvFollow).isSelected = favoriteTime.isNotEmpty()
        findViewById<android.widget.TextView>(R.id.tvFollow).setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (favoriteTime.isNotEmpty()) R.drawable.vehicle_follow_true else R.drawable.vehicle_follow_false, 0, 0, 0)
    }

    fun showGroupDialog(groups: ArrayList<IdNameEntity>) {
        // Before the first load there is no group name, so nothing is preselected unless a group's
        // name is empty.
        val current = vehicleIndexEntity?.topVehicleInfo?.groupName ?: ""
        // Groups are matched by name, and the confirm listener is replaced on each call.
        groupDialog.setData(groups.map { BottomChooseDialogEntity(it.name, it.name == current) })
        groupDialog.setConfirmListener { _, name ->
            showLoadingRes(R.string.common_loading)
            VehicleApi.addToGroup(sf, hphm, name).bindLifecycle(this).execute(GroupNameCallback(this, name))
        }
        groupDialog.showDialog(supportFragmentManager)
    }

    /**
     * 提醒条目：标记已读并打开对应的记录
     */
    fun handleItemClick(item: VehicleIndexItemEntity, position: Int) {
        // The read state changes only locally and is redrawn at this position, which must be the
        // row's index in listAdapter. No request is sent here.
        if (item.isRead != 1) {
            item.isRead = 1
            listAdapter.notifyItemChanged(position)
        }
        // Without a loaded entity the row is still marked read, but nothing opens.
        val info = vehicleIndexEntity?.topVehicleInfo ?: return
        val sourceInfo = OrderSourceInfo().apply {
            type = item.type
            reportNumber = item.reportNumber
            source = 1
            fromPage = "vehicle"
            vehicleId = info.vehicleId
            vehicleSource = info.vehicleSource
        }
        // This is null when IRecordService is not registered, in which case the click only marks
        // the row read.
        Router.getService(IRecordService::class.java)?.toOrderSourceRecord(sourceInfo)?.navigate(this)
    }
}
