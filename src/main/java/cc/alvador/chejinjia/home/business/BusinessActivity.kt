/*
 * Shows a paged list of business-opportunity reports, with a summary header and a drop-down panel
 * for choosing which opportunity types to follow. dealPushConfig applies a PushConfigEntity: it
 * seeds the saved selection, sets the push switch, builds the id list used as the request
 * parameter, refreshes, and fills the panel rows. Each loaded page goes through onDataLoaded,
 * which tags day buckets, copies per-type counts into the panel rows and updates the header
 * figures. Opening the panel backs up its rows. Confirming saves and uploads the followed rows,
 * while closing restores the backup. The fields followList, userFollowList and followIdList are
 * shared by these steps, and checkIsAll writes into followList every time it is called.
 */
package cc.alvador.chejinjia.home.business

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.common.view.recycler.BaseRecyclerActivity
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.api.HomeApi
import cc.alvador.chejinjia.home.entity.BusinessReportEntity
import cc.alvador.chejinjia.home.entity.FollowStatusEntity
import cc.alvador.chejinjia.home.entity.PushConfigEntity
import cc.alvador.chejinjia.home.entity.ReminderCountEntity
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.util.AnimUtils
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view.BaseDialogFragment
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.divider.DividerDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_business.*
import org.json.JSONArray

class BusinessActivity : BaseRecyclerActivity<ReminderCountEntity, BusinessReportEntity>(ReminderCountEntity::class.java) {

    private lateinit var headerView: View
    /**
     * 推送消息开启、关闭
     */
    private var isOpen = false
    /**
     * 查询条件弹框
     */
    private lateinit var searchVehicleDialog: BaseDialogFragment
    /**
     * Rows of the follow panel. Row 0 is the aggregate row: its count is the sum of the others,
     * and its isFollow mirrors whether every other row is followed.
     */
    private val businessFollowAdapter = BusinessFollowAdapter(true)
    /**
     * These three flags make only the first item of each day bucket carry a category label. They
     * persist across paged loads and are reset only on refresh.
     */
    private var firstTimeToday = false
    private var firstTimeYesterday = false
    private var firstTimeBefore2Day = false
    /**
     * Stops showFollowList from running again while the panel is open. It is cleared only when the
     * hide animation stops.
     */
    private var isFollowListShown = false
    /**
     * Becomes true when layoutStatusView reports state 3 or 0, and gates opening the panel from
     * the title.
     */
    private var isEnableClose = false
    /**
     * Top margin given to the floating category label when the panel selection is confirmed.
     */
    private val marginTOP = 60.dpToPx()
    /**
     * Snapshot of the panel rows taken in showFollowList and restored by hideFollowList(false).
     */
    private var allList = ArrayList<FollowStatusEntity>()
    /**
     * Saved selection, with every entry marked isFollow. It is seeded from the push config and
     * replaced on confirm.
     */
    private var userFollowList = ArrayList<FollowStatusEntity>()
    /**
     * Panel rows: index 0 is the aggregate row with businessNumber 0, followed by six type codes.
     */
    private var followList = ArrayList<FollowStatusEntity>()
    /**
     * Type numbers sent with each list request. It is rebuilt only by updateFollowList.
     */
    private var followIdList = JSONArray()
    /**
     * 更新title
     */
    private fun updateTitle() {
        // checkIsAll also marks followList rows from the saved selection, so the title reflects
        // the saved state.
        if (checkIsAll()) {
            tvBusinessTitle.text = "全部商机"
        } else {
            tvBusinessTitle.text = "关注商机"
        }
    }

    private fun followListInit() {
        recyBusinessFollow.layoutManager = LinearLayoutManager(this)
        recyBusinessFollow.adapter = businessFollowAdapter
        recyBusinessFollow.addItemDecoration(DividerDecoration().apply { setLeftSideLine(10f, ResourceUtils.getColor(R.color.common_black_2E)) })
    }

    internal fun initFollowData() {
        // businessNumber 0 marks the aggregate row. It is skipped when building id lists and
        // counts, and its count is overwritten with the total.
        followList.add(0, FollowStatusEntity().apply { businessNumber = 0 })
        followList.add(FollowStatusEntity().apply { businessNumber = 320 })
        followList.add(FollowStatusEntity().apply { businessNumber = 310 })
        followList.add(FollowStatusEntity().apply { businessNumber = 610 })
        followList.add(FollowStatusEntity().apply { businessNumber = 660 })
        followList.add(FollowStatusEntity().apply { businessNumber = 670 })
        followList.add(FollowStatusEntity().apply { businessNumber = 680 })

        // updateTitle runs after the rows are set, because checkIsAll needs the filled followList
        // to decide between the two titles.
        businessFollowAdapter.setNewData(followList)
        updateTitle()
        updateFollowList()
    }
    /**
     * 更新关注列表
     */
    internal fun updateFollowList() {
        // Computed first; calling checkIsAll also marks followList from userFollowList.
        val isAll = checkIsAll()

        followIdList = JSONArray().apply {
            // The aggregate row is dropped, so a saved selection that includes row 0 never sends
            // 0. For example, saved entries 0, 310 and 320 produce [310,320]. An empty saved
            // selection produces an empty array.
            userFollowList.filterNot { it.businessNumber == 0 }.forEach {
                if (isAll) put(it.businessNumber) else if (it.isFollow) put(it.businessNumber)
            }
        }
    }

    private fun updateIndexTag() {
        firstTimeToday = false
        firstTimeYesterday = false
        firstTimeBefore2Day = false
    }
    /**
     * 显示
     */
    private fun showFollowList() {
        // A repeated tap while the panel is open does nothing.
        if (isFollowListShown) return

        tvBusinessTitle.text = "关注商机"
        isFollowListShown = true
        //更新上次选中的缓存
        userFollowList.forEach { all ->
            followList.firstOrNull {
                it.businessNumber == all.businessNumber
            }?.apply { isFollow = true }
        }

        //将当前的关注列表皆备份一份
        // The JSON round trip makes copies that are separate from the adapter rows, so edits
        // made while the list is open do not reach the backup. hideFollowList(false) then
        // restores this backup.
        allList = JsonUtils.fromJsonArray(JsonUtils.toJson(businessFollowAdapter.data),
            FollowStatusEntity::class.java)?:ArrayList()

        // The panel slides down from above by its own height plus clMessage's height while fading
        // in. The arrow rotates to -180 degrees.
        businessFollowAdapter.notifyDataSetChanged()
        invisible(titleLayout.backImageView, titleLayout.rightImageView)
        visible(ivClose, btnConfirm, flBusinessFollow)
        AnimUtils.createAnimator(recyBusinessFollow)
            .duration(200)
            .alpha(0f, 1f)
            .interpolator(LinearInterpolator())
            .andAnimate(recyBusinessFollow)
            .duration(200)
            .translationY(-(recyBusinessFollow.height + clMessage.height).toFloat(), 0f)
            .interpolator(LinearInterpolator())
            .andAnimate(ivClose)
            .duration(200)
            .alpha(0f, 1f)
            .interpolator(LinearInterpolator())
            .andAnimate(btnConfirm)
            .duration(200)
            .alpha(0f, 1f)
            .interpolator(LinearInterpolator())
            .andAnimate(ivTriangle)
            .duration(200)
            .rotation(0f, -180f)
            .interpolator(LinearInterpolator())
            .start()
    }

    override fun getLayoutID(): Int = R.layout.activity_business

    override fun createAdapter(): BaseQuickAdapter<BusinessReportEntity, *> = BusinessAdapter()
    /***
     * 自定义参数
     */
    override fun getRequestParams(): ArrayMap<String, String> {
        // JSONArray.toString gives the array text, for example "[310,320]", or "[]" when nothing
        // is saved.
        return HomeApi.businessNumberParams(followIdList.toString())
    }
    /**
     * 初始化界面
     */
    override fun initView() {
        super.initView()
        switchMessage.setOnCheckedChangeListener { _, isChecked -> changePushState(isChecked) }
        titleLayout.setRightIconClickListener {
            RouteNavigator.navigate(HomeRoutes.businessStatisticsRoute(JsonUtils.toJson(businessFollowAdapter.data)), this)
        }
        headerView.throttleClick {
            RouteNavigator.navigate(HomeRoutes.businessStatisticsRoute(JsonUtils.toJson(businessFollowAdapter.data)), this)
        }
        businessFollowAdapter.setOnItemClickListener { _, _, position ->
            val data = businessFollowAdapter.data
            // Tapping row 0 sets every row to the opposite of row 0's current state. Tapping
            // another row toggles it, and row 0 becomes true only when all other rows are
            // followed. For example, with five of six followed, tapping the sixth turns row 0 on.
            if (position == 0) {
                val isFollow = !data[0].isFollow
                data.forEach { it.isFollow = isFollow }
            } else {
                data[position].isFollow = !data[position].isFollow
                data[0].isFollow = data.drop(1).all { it.isFollow }
            }
            businessFollowAdapter.notifyDataSetChanged()
        }
        adapter.setOnItemChildClickListener(BusinessChildClickListener(this))
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                //首先查找到第一个可视的Item，并去掉头部
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - adapter.headerLayoutCount
                // Subtracting the header count makes positions inside the header negative. Those,
                // and positions past the data, leave the label unchanged.
                if (position < 0 || position >= adapter.data.size) return

                //只有每个时间段的第一项带有分类
                val category = adapter.data[position].businessDateCategory
                // Rows without a category keep the label of the last bucket start shown.
                if (!category.isNullOrEmpty()) {
                    tvCurBusinessTimeCategary.text = category
                }
            }
        })
        llTitle.throttleClick {
            // The panel can open only while isEnableClose is set by the status layout listener.
            if (isEnableClose) {
                showFollowList()
            }
        }
        ivClose.throttleClick {
            // Closing with the X or the backdrop discards panel edits by restoring the backup.
            hideFollowList(false)
        }
        flBusinessFollow.throttleClick {
            hideFollowList(false)
        }
        btnConfirm.throttleClick {
            tvCurBusinessTimeCategary.layoutParams = (tvCurBusinessTimeCategary.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(leftMargin, marginTOP, rightMargin, bottomMargin)
            }
            // The followed rows, possibly including row 0, are collected before hiding and then
            // uploaded.
            val tempList = ArrayList(businessFollowAdapter.data.filter { it.isFollow })
            hideFollowList(true)
            uploadFollowList(tempList)

        }
        layoutStatusView.setEmptyFunAction(R.string.home_business_add_customer) {
            // The empty-state action opens the search dialog obtained in initArgs.
            searchVehicleDialog.showDialog(supportFragmentManager)
        }
        layoutStatusView.setOnLayoutChangeListener {
            isEnableClose = it == 3 || it == 0
        }
    }
    /**
     * 加载推送及关注配置
     */
    override fun initListener() {
        layoutStatusView.showLoading()
        // The filter request's response is handled by BusinessLoadCallback with PushConfigEntity
        // as its type, and the loading state is shown first.
        HomeApi.opportunityFilterRequest()
            .bindLifecycle(this)
            .execute(BusinessLoadCallback(this, PushConfigEntity::class.java))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // The `!!` throws if no ISearchService is registered with RouteManager.
        searchVehicleDialog = (RouteManager.getService(ISearchService::class.java)!! as ISearchService).getSearchFragment(this)
    }

    override fun onDataLoaded(isRefresh: Boolean, response: ReminderCountEntity): Boolean {
        // Resetting the flags on refresh makes the first page start its buckets again. Later pages
        // continue the buckets of earlier ones.
        if (isRefresh) {
            updateIndexTag()
        }
        dealIndexData(response)
        if (isRefresh) {
            if (response.list.isNotEmpty()) {
                // After a refresh, the floating label starts with the first item's category.
                tvCurBusinessTimeCategary.text = response.list[0].businessDateCategory
            }
        }
        dealBusiness(response)
        return super.onDataLoaded(isRefresh, response)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)

        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.common_black_2E))
        layoutStatusView.setEmptyInfo(R.drawable.ic_business_load_empty_business, "暂无商机",
            "添加更多车辆，一大波商机正在靠近...")

        // headerView is lateinit and is used by the click binding in initView, so it must be
        // inflated before that binding runs. Passing false makes inflate return the header
        // unattached to rvList, and the adapter then adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_business, rvList, false)
        adapter.addHeaderView(headerView)
        followListInit()
    }

    override fun getApiPath(): String = "v1/opportunity/"

    private fun dealIndexData(response: ReminderCountEntity) {
        val dayStart = DateUtils.startOfDay(System.currentTimeMillis())
        // One millisecond before today's start falls in yesterday, so startOfDay of it gives
        // yesterday's start.
        val yesterday = DateUtils.startOfDay(dayStart - 1)
        for (item in response.list) {
            // Values shorter than 13 digits are treated as seconds. A 10-digit value is multiplied
            // by 1000, and a 13-digit millisecond value is kept as is.
            val temp = item.timeInt * if (item.timeInt.toString().length < 13) 1000 else 1
            if (temp >= dayStart) {
                if (!firstTimeToday) {
                    firstTimeToday = true
                    item.businessDateCategory = "今日"
                }
            } else if (temp < dayStart && temp >= yesterday) {
                if (!firstTimeYesterday) {
                    firstTimeYesterday = true
                    item.businessDateCategory = "昨日"
                }
            } else if (temp < yesterday) {
                if (!firstTimeBefore2Day) {
                    firstTimeBefore2Day = true
                    item.businessDateCategory = "2天前"
                }
            }
        }
    }

    private fun dealBusiness(response: ReminderCountEntity) {
        val dataList = businessFollowAdapter.data
        dataList.forEach {
            when (it.businessNumber) {
                // Maps each type code to its count in the response. Row 0 matches no branch.
                310 -> it.businessCount = response.njCount
                320 -> it.businessCount = response.carInsuranceCount
                610 -> it.businessCount = response.violationCount
                660 -> it.businessCount = response.extendWarrantyCount
                670 -> it.businessCount = response.birthdayCount
                680 -> it.businessCount = response.licenseCount
            }
        }

        // Row 0 is zeroed before summing, so adding every row, itself included, gives the sum of
        // the others. For example, counts 3, 5, 0, 2, 0 and 1 make 11.
        dataList.first().businessCount = 0
        dataList.forEach { dataList.first().businessCount += it.businessCount }//计算总和
        businessFollowAdapter.notifyDataSetChanged()
        refreshFollowCount(response.arrivalCount)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshFollowCount(arrivalCount: Int) {
        var dataCount = 0
        // When checkIsAll holds, every type row counts; otherwise only followed rows count.
        val ischeck = checkIsAll()
        businessFollowAdapter.data.forEach {
            if (it.businessNumber != 0) {
                if (ischeck) {
                    dataCount += it.businessCount
                } else if (it.isFollow) {
                    dataCount += it.businessCount
                }
            }
        }
        if (ischeck) {
            tvFollowBusinessType.text = "全部商机"
        } else {
            tvFollowBusinessType.text = "关注商机"
        }
        tvFollowBusinessCount.text = "$dataCount"

        tvCameraBusinessCount.text = "$arrivalCount"

        // For example, 3 arrivals out of 200 gives 1.5, which rounds to "2%". One arrival out of
        // 400 gives 0.25, shown as "0.3%". A zero total shows "0.0%".
        val percentage = if (dataCount > 0) (arrivalCount.toFloat() / dataCount.toFloat()) * 100 else 0f
        if (percentage >= 1) {
            tvPercentage.text = "${Math.round(percentage)}%"
        } else {
            tvPercentage.text = "${String.format("%.1f", percentage)}%"
        }
    }

    /**
     * 判断是否选中列表中所有商机（先按用户的关注缓存标记列表；全选、除“全部”外全选或都未选都算全部）
     */
    private fun checkIsAll(): Boolean {
        userFollowList.forEach { all ->
            followList.firstOrNull {
                it.businessNumber == all.businessNumber
            }?.let {
                it.isFollow = true
            }
        }
        // For example, two followed rows out of seven give false. Zero, six or seven followed rows
        // give true.
        return !followList.filter { it.isFollow }.run {
            isNotEmpty() && size != followList.size && size != followList.size - 1
        }
    }
    /***
     * 取消界面
     */
    private fun hideFollowList(isUpLoad: Boolean) {
        if (isUpLoad) {
            // Confirming replaces the saved selection with the followed rows. Cancelling puts the
            // backup rows back into followList and rebinds the adapter to it.
            businessFollowAdapter.data.filter { it.isFollow }.apply {
                userFollowList.clear()
                userFollowList.addAll(this)
            }
        } else {
            followList.clear()
            followList.addAll(allList)
            businessFollowAdapter.setNewData(followList)
        }

        updateTitle()
        AnimUtils.createAnimator(recyBusinessFollow)
            .duration(200)
            .alpha(1f, 0f)
            .interpolator(LinearInterpolator())
            .andAnimate(recyBusinessFollow)
            .duration(200)
            .translationY(0f, -(recyBusinessFollow.height + clMessage.height).toFloat())
            .interpolator(LinearInterpolator())
            .andAnimate(ivClose)
            .duration(200)
            .alpha(1f, 0f)
            .interpolator(LinearInterpolator())
            .andAnimate(btnConfirm)
            .duration(200)
            .alpha(1f, 0f)
            .interpolator(LinearInterpolator())
            .andAnimate(ivTriangle)
            .duration(200)
            .rotation(-180f, 0f)
            .interpolator(LinearInterpolator())
            .start()
            .onStop {
                // The controls are hidden and the flag is cleared only when the animation stops,
                // so the panel cannot reopen mid-animation.
                visible(titleLayout.backImageView, titleLayout.rightImageView)
                invisible(ivClose, btnConfirm, flBusinessFollow)
                isFollowListShown = false
            }
    }

    /**
     * 发起联系请求
     */
    internal fun requestCallCount(id: Int, position: Int) {
        // The position is passed to the callback along with the request.
        HomeApi.opportunitySignCall(id)
            .bindLifecycle(this)
            .execute(BusinessSignCallback(this, position))
    }

    internal fun requestSignCount(id: Int, position: Int) {
        HomeApi.opportunitySignRequest(id)
            .bindLifecycle(this)
            .execute(SignSuccessCallback(this, position))
    }

    /**
     * 切换推送开关的样式并提交设置
     */
    private fun changePushState(isChecked: Boolean) {
        // The switch colors are set first, then type 1 is sent for on and type 2 for off.
        if (isChecked) {
            switchMessage.setBackColorRes(R.color.common_green_07)
            switchMessage.setThumbColorRes(R.color.common_white)
            requestPushSetting(1)
        } else {
            switchMessage.setBackColorRes(R.color.common_black_17_50)
            switchMessage.setThumbColorRes(R.color.common_gray_9D)
            requestPushSetting(2)
        }
    }

    private fun setSwitchState(isOpen: Boolean) {
        // Colors are set here directly because the switch listener path, changePushState, would
        // also send a push-setting request.
        if (isOpen) {
            // 开启推送通知
            switchMessage.setBackColorRes(R.color.common_green_07)
            switchMessage.setThumbColorRes(R.color.common_white)
        } else {
            // 关闭推送通知
            switchMessage.setBackColorRes(R.color.common_black_17_50)
            switchMessage.setThumbColorRes(R.color.common_gray_9D)
        }
        switchMessage.setCheckedNoEvent(isOpen)
    }

    internal fun dealPushConfig(config: PushConfigEntity) {
        // Each config number becomes a saved entry already marked as followed.
        config.data.forEach {
            userFollowList.add(FollowStatusEntity().apply {
                businessNumber = it
                isFollow = true
            })
        }
        isOpen = config.isPush == 1
        setSwitchState(isOpen)
        // followIdList, which getRequestParams returns, is rebuilt before onRefresh.
        // initFollowData then fills the panel rows.
        updateFollowList()
        onRefresh()
        initFollowData()
    }

    /**
     * 设置推送商机
     */
    private fun requestPushSetting(type: Int) {
        // A loading indicator is shown, and PushSettingCallback receives the type that was sent.
        showLoadingRes(R.string.common_loading)
        HomeApi.pushSettingRequest(type, 2)
            .bindLifecycle(this)
            .execute(PushSettingCallback(this, type))
    }
    /***
     * 上传当前应该显示的列表
     */
    private fun uploadFollowList(tempList: ArrayList<FollowStatusEntity>) {
        // The confirmed rows are sent, and ClearDataCallback handles the response.
        HomeApi.saveOpportunityFilter(tempList)
            .bindLifecycle(this)
            .execute(ClearDataCallback(this))

    }

}
