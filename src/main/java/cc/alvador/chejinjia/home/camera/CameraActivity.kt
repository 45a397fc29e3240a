/*
 * Shows the list of vehicles that entered, with summary figures, filtered by a saved selection.
 * initArgs prepares the reception dialog, the current user id and the filter panel. initListener
 * wires clicks, the status listener and the panel callbacks, then requests the saved filter.
 * applyFilterResult merges that filter into filterEntity and refreshes, and getRequestParams turns
 * filterEntity into the query. Confirming the panel replaces filterEntity and saves it. Each load
 * result fills the statistics, and the title bar is styled once on the first success or error;
 * error code 1401 leads to the advert page instead.
 */
package cc.alvador.chejinjia.home.camera

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.chejinjia.common.view.recycler.BaseRecyclerActivity
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.api.HomeApi
import cc.alvador.chejinjia.home.entity.CameraEntity
import cc.alvador.chejinjia.home.entity.HomeFilterEntity
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import cc.alvador.chejinjia.home.entity.SelectionEntity
import cc.alvador.chejinjia.home.entity.VehicleStatsEntity
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.chejinjia.home.vehicleupdate.VehicleUpdateBus
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.home_activity_camera.*
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * 进场车辆列表
 */
class CameraActivity:
    BaseRecyclerActivity<VehicleStatsEntity, CameraEntity>(VehicleStatsEntity::class.java) {

    /**
     * Resolved on first use; it is the parent the filter panel is created in.
     */
    private val contentView by lazy { findViewById<ViewGroup>(android.R.id.content) }

    /** 接待车辆提示*/
    private lateinit var receiveVehicleDialog: ReceptionVehicleDialog
    /** 控制-TitleBar的初始化*/
    private var titleInitialized = false
    /** 筛选 是否可用*/
    private var filterTitleEnabled = false
    /** 筛选面板View*/
    private lateinit var cameraFilterView: CameraFilterPanel

    /** 筛选条件*/
    internal var filterEntity: SelectionEntity = SelectionEntity()
    /*是否接受消息推送*/
    private var pushEnabled = false

    /*当前用户Id*/
    private var currentUserId: String = ""

    /** 收起筛选面板*/
    private fun bindFilterToTitle() {
        cameraFilterView.hideFilter(findViewById(R.id.titleLayout))
    }

    /** 显示筛选面板*/
    private fun applyFilterEntity() {
        cameraFilterView.showFilter(filterEntity, findViewById(R.id.titleLayout), pushEnabled)
    }

    /** 首次加载完成后显示并初始化标题栏 */
    private fun initTitleBar() {
        // onDataLoaded and onRequestError call this on every load, so the flag keeps the styling
        // to the first call.
        if (titleInitialized) {
            return
        }

        titleInitialized = true
        visible(findViewById<View>(R.id.titleLayout))

        val titleColor = ResourceUtils.getColor(R.color.common_black_2E)
        StatusBarUtils.setStatusBarColor(this, titleColor)
        findViewById<TitleLayout>(R.id.titleLayout).setBarBackgroundColor(titleColor)
        findViewById<TitleLayout>(R.id.titleLayout).titleTextView.setCompoundDrawablesWithIntrinsicBounds(
            null, null, ResourceUtils.getDrawable(R.drawable.ic_common_triangle_down_white), null
        )
        findViewById<TitleLayout>(R.id.titleLayout).titleTextView.compoundDrawablePadding = 2.dpToPx()
    }

    /** 跳转智能拍照广告页 并关闭当前页*/
    internal fun toCameraAdvert() {
        // If the route is null nothing happens and the page stays open; the flag and the zero
        // transition remove the animation on both sides.
        val route = HomeRoutes.cameraAdvertRoute()?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        route?.navigate(this) { finish();overridePendingTransition(0, 0) }
    }

    /** 重置数据源-并刷新*/
    internal fun resetAndRefresh() {
        // The old rows are cleared first so they do not remain while the new filter loads.
        adapter.setNewData(null)
        onRefresh()
    }

    /** item-点击 由当前用户接待的直接跳转车辆页面 否则先弹出提示框*/
    internal fun onItemClicked(position: Int) {
        // position must be a valid index into adapter.data.
        val entity = adapter.data[position]
        // Incomplete entries stop here, before any dialog.
        if (entity.isUse == 0) {
            //进场车辆信息不完整
            showErrorRes(R.string.home_camera_vehicle_info_not_complete)
            return
        }
        // Only an entry already received by this same user opens directly. For example,
        // isReception 1 with a matching receptionUserId opens the vehicle; any other isReception
        // value, or another user's id, shows the dialog.
        if (entity.isReception == 1) {
            if (currentUserId == entity.receptionUserId) {
                //接待人是当前用户 直接跳转车辆页面
                openVehicle(entity)
            } else {
                //弹出提示框 是否接待
                receiveVehicleDialog.show(this, entity)
            }
        } else {
            //未接待 弹出提示框 是否接待
            receiveVehicleDialog.show(this, entity)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_camera
    }

    override fun createAdapter(): BaseQuickAdapter<CameraEntity, *> {
        return CameraAdapter()
    }

    /** 请求参数*/
    override fun getRequestParams(): ArrayMap<String, String> {
        // Built from filterEntity at request time, so a filter change applies at the next refresh.
        return HomeApi.collectParams(filterEntity)
    }

    /** 初始化监听*/
    override fun initListener() {
        //车辆信息更新通知
        VehicleUpdateBus.getUpdateVehicleBus().observe(this, CameraReceptionObserver(this))

        //item-点击
        adapter.setOnItemClickListener(CameraItemClickListener(this))

        // The statistics area and the title's right icon open the same route.
        flStatistics.throttleClick { HomeRoutes.incomingStatisticsRoute()?.navigate(this) }
        findTitleLayout().setRightIconClickListener {
            HomeRoutes.incomingStatisticsRoute()?.navigate(this)
        }

        ibGoTop.throttleClick { findRecycleList().scrollToPosition(0) }

        //状态 3 显示回到顶部按钮 状态 3 和 0 时筛选可用
        findViewById<LayoutStatusView>(R.id.layoutStatusView).setOnLayoutChangeListener {
            if (it == 3) {
                visible(ibGoTop)
            } else {
                gone(ibGoTop)
            }
            filterTitleEnabled = it == 3 ||
                    it == 0
        }

        // Clicks are ignored while filterTitleEnabled is false, which the status listener above
        // controls.
        findViewById<TitleLayout>(R.id.titleLayout).titleTextView.throttleClick {
            if (filterTitleEnabled) {
                applyFilterEntity()
            }
        }

        // The confirmed entity replaces filterEntity outright; the push flag and title follow it,
        // the panel closes, and the selection is then saved.
        cameraFilterView.setOnConfirmListener { entity ->
            filterEntity = entity
            pushEnabled = filterEntity.isPush == 1
            updateTitleText(filterEntity)
            bindFilterToTitle()
            loadVehicleList(filterEntity)
        }
        // Toggling push only updates the flag and closes the panel; the filter is not changed or
        // saved.
        cameraFilterView.setOnCheckedListener {
            pushEnabled = it
            bindFilterToTitle()
        }
        // The list loads once the saved filter has arrived (CameraDataCallback refreshes it).
        initData()
    }

    /** 显示加载中并请求已保存的筛选条件 */
    private fun initData() {
        // Loading is shown before the saved filter arrives, since the list is not requested until
        // then.
        findLayoutStatusView().showLoading()

        // The request is bound to this activity's lifecycle.
        HomeApi.cameraFilterRequest().bindLifecycle(this).execute(
            CameraDataCallback(this, HomeFilterEntity::class.java)
        )
    }

    /** 保存筛选条件*/
    private fun loadVehicleList(entity: SelectionEntity) {
        HomeApi.saveCameraFilter(entity).bindLifecycle(this).execute(
            CameraMessageCallback(this)
        )
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // The empty-state image and texts are set after the base class restores its state.
        findViewById<LayoutStatusView>(R.id.layoutStatusView).setEmptyInfo(
                R.drawable.ic_common_load_empty_enter,
                ResourceUtils.getString(R.string.home_camera_empty_title),
                                             ResourceUtils.getString(R.string.home_camera_empty_message))
    }

    /** 初始化接待提示框、当前用户和筛选面板*/
    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // After recreation the existing dialog fragment is reused by its tag instead of creating a
        // second one.
        receiveVehicleDialog = supportFragmentManager.findFragmentByTag("ReceptionVehicleDialog")
                as? ReceptionVehicleDialog ?: ReceptionVehicleDialog()

        val userInfo = UserCache.userInfo
        // let returns Unit, so the elvis branch runs only when no user is cached; then the app
        // logs out and restarts and currentUserId stays empty.
        userInfo?.let { currentUserId = userInfo.uid }
            ?: AppRestarter.logoutAndRestart("加载缓存数据失败", true)

        // initListener uses this lateinit panel, so it must be created here first.
        cameraFilterView = CameraFilterPanel(this, contentView).apply { initLayout() }
    }

    /** 更新标题文字*/
    internal fun updateTitleText(entity: SelectionEntity) {
        // Any non-empty list among the five makes the title show the filtered text; isPush is not
        // considered.
        if (hasFilterConditions(entity)) {
            findViewById<TitleLayout>(R.id.titleLayout).titleTextView
                .text = ResourceUtils.getString(R.string.home_camera_filter)
        } else {
            findViewById<TitleLayout>(R.id.titleLayout).titleTextView
                .text = ResourceUtils.getString(R.string.home_camera)
        }
    }

    override fun onDataLoaded(cache: Boolean, data: VehicleStatsEntity): Boolean {
        initTitleBar()
        findViewById<TextView>(R.id.tvVehicleEnterCount).text =
            data.vehiclesDistinctCount.toString()
        // A zero total shows 0% instead of dividing by zero.
        if (data.vehiclesCount == 0) {
            findViewById<TextView>(R.id.tvReceptionVehicleRate).text = "0%"
        } else {
            val rate = data.vehiclesReception / data.vehiclesCount.toFloat() * 100
            // Rates of 1% or more are rounded to whole numbers, smaller ones keep one decimal. For
            // example, 3 received of 200 gives 1.5 and shows 2%; 1 of 200 gives 0.5 and shows
            // 0.5%.
            if (rate >= 1.0F) {
                findViewById<TextView>(R.id.tvReceptionVehicleRate).text = rate.roundToInt().toString() + "%"
            } else {
                findViewById<TextView>(R.id.tvReceptionVehicleRate).text = "${String.format("%.1f", rate)}%"
            }
        }
        if (data.vehiclesDistinctCount == 0) {
            findViewById<TextView>(R.id.tvVehicleEnterFrequency).text = "0"
        } else {
            // This is entries per distinct vehicle. For example, 30 entries by 12 vehicles shows
            // 2.5.
            val frequency = data.vehiclesCount / data.vehiclesDistinctCount.toFloat()
            findViewById<TextView>(R.id.tvVehicleEnterFrequency).text =
                String.format("%.1f", frequency)
        }
        // The base class decides the return value and the list handling.
        return super.onDataLoaded(cache, data)
    }

    /**
     * code 为 1401 时延迟一秒跳转智能拍照广告页
     */
    override fun onRequestError(cache: Boolean, code: Int, message: String): Boolean {
        // For 1401 the error is consumed: true skips the base error handling, the title bar is
        // left unstyled, and the redirect runs after one second on the main thread, tied to the
        // activity lifecycle.
        if (code == 1401) {
            Observable.just("")
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { toCameraAdvert() }
                    .attachToLifecycle(this)
            return true
        }
        initTitleBar()
        return super.onRequestError(cache, code, message)
    }

    private fun hasFilterConditions(
        entity: SelectionEntity
    ): Boolean {
        // Checks the same five lists that applyFilterResult fills.
        return entity.businessList.isNotEmpty() || entity.contactList.isNotEmpty() || entity.customerList.isNotEmpty() || entity
            .customerGroupList.isNotEmpty() || entity.vehicleBrandList.isNotEmpty()
    }

    /** 跳转车辆页面 */
    private fun openVehicle(entity: CameraEntity) {
        // If no vehicle service is registered or no route is returned, the click does nothing.
        RouteManager.getService(IVehicleService::class.java)
            ?.toVehicleList(entity.sf, entity.hphm, entity.brandImg, false)
            ?.navigate(this)

    }

    /** 应用筛选面板 结果*/
    internal fun applyFilterResult(result: HomeFilterEntity) {
        // Items are appended, so anything already in these lists stays; each id becomes a selected
        // item.
        result.customer.forEach {
            val item = SelectItemEntity()
            item.isSelected = true
            item.id = it
            filterEntity.customerList.add(item)
        }

        result.niche.forEach {
            val item = SelectItemEntity()
            item.isSelected = true
            item.id = it
            filterEntity.businessList.add(item)
        }

        result.contact.forEach {
            val item = SelectItemEntity()
            item.isSelected = true
            item.id = it
            filterEntity.contactList.add(item)
        }

        result.group.forEach {
            val item = SelectItemEntity()
            item.isSelected = true
            item.id = it
            filterEntity.customerGroupList.add(item)
        }

        result.brand.forEach {
            val brand = BrandEntity()
            brand.brandId = it.id
            brand.brandName = it.name
            filterEntity.vehicleBrandList.add(brand)
        }

        // After merging, the title and the list reload from the updated filterEntity.
        pushEnabled = result.isPush == 1
        updateTitleText(filterEntity)
        onRefresh()
    }

    override fun getApiPath(): String {
        // Returns the API path as a fixed string.
        return "v1_7/camera/"
    }
}
