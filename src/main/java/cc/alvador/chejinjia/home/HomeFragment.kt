/*
 * Drives the home screen: it registers with EventBus in initArgs, unregisters in onDestroyView,
 * and reacts to push, vehicle-added and home-data events. refreshData calls
 * HomeDataManager.requestLoad. The handlers for UpdateHomeBusinessSuccessEvent and
 * UpdateHomeBusinessFailEvent then rebind the four statistic counters, and either re-read the list
 * through ShowInHomeFilter or end pull-to-refresh via finishRefreshAfterDelay. The dataLoaded and
 * countsLoaded flags decide whether a result still has to fill an empty screen, and showLoadError,
 * overwritten on each refreshData call, decides whether a later failure is shown. A separate
 * notice request feeds bindNoticeRedCircle, which toggles the red dot and may open the notice
 * dialog.
 */
package cc.alvador.chejinjia.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.entity.StatisticsEntity
import cc.alvador.chejinjia.common.event.home.UpdateHomeBusinessFailEvent
import cc.alvador.chejinjia.common.event.home.UpdateHomeBusinessSuccessEvent
import cc.alvador.chejinjia.common.event.push.PushClickedEvent
import cc.alvador.chejinjia.common.event.push.PushReceivedEvent
import cc.alvador.chejinjia.common.event.push.PushResetServerBadgeCountEvent
import cc.alvador.chejinjia.common.event.push.PushShowBadgeEvent
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.common.provider.IMainService
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.home.api.HomeApi
import cc.alvador.chejinjia.home.entity.NoticeEntity
import cc.alvador.chejinjia.home.entity.NoticeSummaryEntity
import cc.alvador.chejinjia.home.notice.NoticeDialogFragment
import cc.alvador.chejinjia.home.prefs.HomePrefs
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.view.BaseDialogFragment
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.widget.CustomTextView
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 首页界面
 */
class HomeFragment : LoadingBaseDialogFragment() {
    /** 是否加载过首页列表的数据, 用于处理加载失败的请求 */
    internal var dataLoaded = false
    /** 是否加载过首页统计的数据, 用于处理加载失败的请求 */
    private var countsLoaded = false

    /** 是否显示加载失败提示 */
    private var showLoadError = false
    // 搜索车辆弹窗
    private lateinit var searchVehicleDialog: BaseDialogFragment

    /** 记录开始加载的时间, 用于确保刷新效果展示时长 */
    internal var loadStartTime = 0L

    // 首页列表适配器
    internal val adapter = HomeAdapter()

    // 懒加载通知弹窗
    private val noticeDialog by lazy { findOrCreateNoticeDialog() }

    // 加载通知概况, 用于获取最新的通知
    private fun loadHomeData() {
        // Runs from onVisible and whenever the notice dialog closes. The request is bound to this
        // fragment's lifecycle before it executes, and HomeEntityCallback is given this fragment
        // and NoticeSummaryEntity as the type to parse.
        val request = HomeApi.noticeListRequest()
        request.bindLifecycle(this)
        (request as GetRequest).execute(HomeEntityCallback(this, NoticeSummaryEntity::class.java))
    }

    /** 监听 AppBarLayout 的滑动偏移 */
    private fun addAppBarListener() {
        // The listener is handed this fragment so it can react to AppBarLayout offset changes.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
                .addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    // 查找或创建弹窗
    private fun findOrCreateNoticeDialog() =
            fragmentManager?.
                    findFragmentByTag("NoticeDialog") as? NoticeDialogFragment
                    ?: NoticeDialogFragment()

    // 根据 loadStartTime 倒计时一段时间, 结束后停止刷新状态
    internal fun finishRefreshAfterDelay() {
        // Keeps the spinner up for at least 2000 ms from loadStartTime. For example, with elapsed
        // 500 a 1500 ms timer runs and RefreshEnabledConsumer finishes the job; with elapsed 2300
        // the else branch stops refreshing at once. If loadStartTime is still 0, elapsed is huge
        // and the immediate branch is taken.
        val elapsed = System.currentTimeMillis() - loadStartTime
        if (elapsed < 2000) {
            Observable.timer(2000 - elapsed, TimeUnit.MILLISECONDS)
                    .applySchedulers()
                    .subscribe(RefreshEnabledConsumer(this))
                    .attachToLifecycle(this)
        } else {
            // Re-enabling is needed because showErrorMessage turns swipe-to-refresh off.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
                isEnabled = true
                isRefreshing = false
            }
        }
    }

    // 显示首页列表
    private fun showContent() {
        // The add-vehicle panel is hidden before the status view switches to content, so the two
        // are never shown together by this path.
        gone(requireView().findViewById<NestedScrollView>(R.id.nsvHomeAddVehicle))
        requireView().findViewById<LayoutStatusView>(R.id.layoutStatusView).showContent()
    }

    /**
     * 显示添加车辆界面
     */
    internal fun hideContent() {
        // Only reveals the add-vehicle panel and leaves LayoutStatusView as it is.
        visible(requireView().findViewById<NestedScrollView>(R.id.nsvHomeAddVehicle))
    }

    // 重置服务器上的角标数量, 并重新读取首页列表
    private fun resetBadgeAndReload() {
        // The reset event is posted first, then the list is re-read. The empty string only seeds
        // the chain; ShowInHomeFilter produces the value handed to PushBadgeConsumer, and the
        // subscription is disposed with this fragment.
        EventBus.getDefault().post(PushResetServerBadgeCountEvent())
        Observable.just("")
                .map(ShowInHomeFilter)
                .applySchedulers()
                .subscribe(PushBadgeConsumer(this))
                .attachToLifecycle(this)
    }

    // 前往通知页面
    private fun navigateToDefaultPage() {
        // activity!! throws if the fragment is detached when the notice icon is clicked.
        HomeRoutes.noticeRoute().navigate(activity!!)
    }

    override fun getLayoutID(): Int = R.layout.fragment_home

    /**
     * A newly added vehicle triggers a quiet refresh that shows no failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddVehicleEvent(event: AddVehicleEvent) = refreshData(false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initArgs, so this fragment stops receiving events once
        // its view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushClickEvent(event: PushClickedEvent) {
        // event.data must be JSON with an integer "type", otherwise org.json throws JSONException
        // here. Type 100 opens the notice detail; every other type resets the screen stack and
        // reloads.
        when (JSONObject(event.data).getInt("type")) {
            100 -> {
                //公告推送, 打开公告详情
                val notice = JSONObject(event.data).getJSONObject("notice")
                // The payload is parsed a second time for the nested "notice" object; if fromJson
                // returns null, the safe call skips navigation.
                JsonUtils.fromJson(notice.toString(), NoticeEntity::class.java)?.apply {
                    HomeRoutes.noticeDetailRoute(this).navigate(this@HomeFragment)
                }
            }
            else -> {
                // Finishes every entry of ActivityStack.activities except the first, then asks
                // IMainService, if registered, to refresh its tabs.
                ActivityStack.activities.drop(1).forEach { it.finish() }
                RouteManager.getService(IMainService::class.java)?.refreshTabs()
                refreshData(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushReceivedEvent(event: PushReceivedEvent) {
        when (JSONObject(event.data).getInt("type")) {
            // Only type 200 triggers a refresh; any other received type is ignored.
            200 -> refreshData(false)
        }
    }

    // 获取首页列表数据失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateHomeBusinessFailEvent(event: UpdateHomeBusinessFailEvent) {
        // When a list is already on screen, a failure is reported only if this refresh was
        // user-requested (showLoadError true), and the spinner is ended. With nothing loaded yet,
        // the list is read through ShowInHomeFilter and BusinessFailConsumer gets both the result
        // and the event.
        if (dataLoaded) {
            if (showLoadError) showMessage(event.message)
            finishRefreshAfterDelay()
        } else {
            //无加载的数据, 查询列表
            Observable.just("")
                    .map(ShowInHomeFilter)
                    .applySchedulers()
                    .subscribe(BusinessFailConsumer(this, event))
                    .attachToLifecycle(this)
        }
    }

    // 获取首页列表数据成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateHomeBusinessSuccessEvent(event: UpdateHomeBusinessSuccessEvent) {
        // Counters are rebound from HomeDataManager on every success; setting countsLoaded stops
        // refreshData from binding them again.
        bindCounts(HomeDataManager.lazyInstance.countSummary)
        countsLoaded = true
        // Three cases: new data resets the badge and reloads; no new data but no list yet still
        // reloads to fill the screen; no new data with a list shown just ends the refresh.
        if (event.newData) {
            //有新加载的数据, 触发未读更新
            resetBadgeAndReload()
        } else {
            //无新加载的数据, 查询列表
            if (!dataLoaded) {
                resetBadgeAndReload()
            } else {
                finishRefreshAfterDelay()
            }
        }
    }

    override fun initView() {
        super.initView()
        //车牌有更新的状态发生变化
        RouteManager.getService(IVehicleService::class.java)?.getVehicleEvents()?.
                observe(this, VehicleInfoObserver(this))
        requireView().findViewById<ImageView>(R.id.ivHomeAddVehicle).apply {
            // Depends on initArgs having assigned searchVehicleDialog; a click before that throws
            // UninitializedPropertyAccessException, and fragmentManager!! throws when detached.
            throttleClick { searchVehicleDialog.showDialog(fragmentManager!!) }
        }
        requireView().findViewById<LayoutStatusView>(R.id.layoutStatusView).apply {
            // The empty-state action retries the load without showing a failure message.
            setEmptyFunAction { refreshData(false) }
        }
        addAppBarListener()
        adapter.setOnItemClickListener(ItemClickListener(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener(RefreshListener(this@HomeFragment))
        }
        // Each counter row and its title icon open the same destination, so a change to one route
        // should be applied to both.
        requireView().findViewById<LinearLayout>(R.id.llCameraCount).apply {
            throttleClick { HomeRoutes.cameraRoute().navigate(activity!!) }
        }
        requireView().findViewById<ImageView>(R.id.titleCamera).apply {
            throttleClick { HomeRoutes.cameraRoute().navigate(activity!!) }
        }
        requireView().findViewById<LinearLayout>(R.id.llBusinessCount).apply {
            throttleClick { HomeRoutes.businessRoute().navigate(activity!!) }
        }
        requireView().findViewById<ImageView>(R.id.titleBusiness).apply {
            throttleClick { HomeRoutes.businessRoute().navigate(activity!!) }
        }
        requireView().findViewById<LinearLayout>(R.id.llQuoteCount).apply {
            throttleClick {
                // If IRecordService is not registered, the safe calls make the click do nothing.
                RouteManager.getService(IRecordService::class.java)?.toQuoteRecord()?.navigate(activity!!)
            }
        }
        requireView().findViewById<ImageView>(R.id.titleQuote).apply {
            throttleClick {
                RouteManager.getService(IRecordService::class.java)?.toQuoteRecord()?.navigate(activity!!)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.llDealCount).apply {
            throttleClick { RouteManager.getService(IRecordService::class.java)?.toDealSuccessRecord()?.navigate(activity!!) }
        }
        requireView().findViewById<ImageView>(R.id.titleDeal).apply {
            throttleClick { RouteManager.getService(IRecordService::class.java)?.toDealSuccessRecord()?.navigate(activity!!) }
        }
        requireView().findViewById<ImageView>(R.id.ivNotice).apply {
            throttleClick { navigateToDefaultPage() }
        }
        //关闭弹窗时重新获取通知概况
        noticeDialog.setOnCloseListener {
            // Reading noticeDialog above is its first access, so the lazy lookup by tag
            // "NoticeDialog" runs here. It falls back to a new NoticeDialogFragment when
            // fragmentManager is null or holds none. Reloading on close lets bindNoticeRedCircle
            // recompute the dot.
            loadHomeData()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // The spinner is turned on before the quiet refresh so the user sees loading until
        // finishRefreshAfterDelay stops it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply { isRefreshing = true }
        refreshData(false)
        //获取通知概况, 更新通知红点
        loadHomeData()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        requireView().findViewById<LayoutStatusView>(R.id.layoutStatusView).apply {
            hideErrorBack()
            setImageMarginTop(0)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setColorSchemeResources(R.color.common_green_07)
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@HomeFragment.adapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // post defers StartRefreshRunnable until the view's message queue runs it, after this
            // setup has returned.
            post(StartRefreshRunnable(this@HomeFragment))
        }
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        //注册 EventBus
        EventBus.getDefault().register(this)
        // Both !! assertions throw if ISearchService is not registered or the activity is null, so
        // the search dialog always exists afterwards.
        searchVehicleDialog = RouteManager.getService(ISearchService::class.java)!!
                .getSearchFragment(activity!!)
    }

    // 更新统计项
    private fun bindCounts(counts: StatisticsEntity) {
        // Each counter shows the count field of its entry as plain text, for example a cameraCount
        // of 12 displays "12".
        requireView().findViewById<CustomTextView>(R.id.tvCameraCount).text = counts.cameraCount.count.toString()
        requireView().findViewById<CustomTextView>(R.id.tvBusinessCount).text = counts.businessCount.count.toString()
        requireView().findViewById<CustomTextView>(R.id.tvQuoteCount).text = counts.quoteCount.count.toString()
        requireView().findViewById<CustomTextView>(R.id.tvDealCount).text = counts.dealCount.count.toString()
    }

    internal fun showHomeList(list: java.util.ArrayList<HomePageEntity>) {
        // The adapter's data is replaced before the status view switches to content.
        adapter.setNewData(list)
        showContent()
    }

    // 刷新列表数据, showLoadError 会在 dataLoaded 和 countsLoaded 之前设置
    internal fun refreshData(showLoadError: Boolean) {
        this.showLoadError = showLoadError
        // The locally held list is read only while nothing has been shown, so repeated refreshes
        // do not redraw an existing list.
        if (!dataLoaded) Observable.just("")
                .map(ShowInHomeFilter)
                .applySchedulers()
                .subscribe(HomeListConsumer(this))
                .attachToLifecycle(this)
        // Cached counts are bound once; later values come from the success handler.
        if (!countsLoaded) {
            bindCounts(HomeDataManager.lazyInstance.countSummary)
            countsLoaded = true
        }
        // A remote load is requested on every call regardless of the flags.
        HomeDataManager.lazyInstance.requestLoad()
    }

    // 对应数据进行跳转处理
    internal fun handleItemClick(item: HomePageEntity, position: Int) {
        //只有单个item且类型为 200 时跳转到摄像头页面
        if (item.items.size == 1 && item.items[0].type == 200) {
            HomeRoutes.cameraRoute().navigate(activity!!)
        } else {
            // The vehicle route reads item.items.first(), so this branch expects item.items to
            // hold at least one entry.
            RouteManager.getService(IVehicleService::class.java)
                    ?.toVehicleList(item.sf, item.hphm, item.items.first().brandImg, false)
                    ?.navigate(activity!!)
        }
        //更新点击项
        if (HomeDataManager.lazyInstance.markRead(item)) {
            // Only when markRead reports a change is the single row redrawn and the badge event
            // posted; otherwise nothing is updated.
            adapter.notifyItemChanged(position)
            EventBus.getDefault().post(PushShowBadgeEvent())
        }
    }

    // 显示是否有未读的通知
    internal fun bindNoticeRedCircle(summary: NoticeSummaryEntity) {
        val noticeRedCircle = requireView().findViewById<View>(R.id.noticeRedCircle)
        // Cases: lastNotice.id 0 means no notice, so the dot is hidden. Equal ids, e.g. 7 and 7,
        // mean the newest notice is unread. Last 7 with unread 5 still shows the dot. Any other
        // case hides it.
        when {
            summary.lastNotice.id == 0 -> invisible(noticeRedCircle)
            summary.lastNotice.id == summary.lastUnreadNotice.id -> {
                //本地保留的最后点击时间早于开启消息时间执行的逻辑
                if (TimeFormatter.parseToMillis(summary.lastNotice.updatedAt) > HomePrefs.getRecentClickNoticeTime())
                    // The dialog opens only if the notice's updatedAt is later than the stored
                    // click time; with no fragmentManager it is skipped, but the dot is still
                    // shown.
                    fragmentManager?.let { noticeDialog.show(summary.lastNotice, it) }
                //展示未读提示
                visible(noticeRedCircle)
            }
            summary.lastUnreadNotice.id != 0 -> visible(noticeRedCircle)
            else -> invisible(noticeRedCircle)
        }
    }

    // 显示错误状态
    internal fun showEmptyMessage(message: String = "暂无数据") {
        // Despite the default text, this uses LayoutStatusView's error state and hides the
        // add-vehicle panel.
        gone(requireView().findViewById<NestedScrollView>(R.id.nsvHomeAddVehicle))
        requireView().findViewById<LayoutStatusView>(R.id.layoutStatusView).showError(message)
    }

    // 显示加载状态, 并禁用下拉刷新
    private fun showErrorMessage(message: String = "加载中...") {
        gone(requireView().findViewById<NestedScrollView>(R.id.nsvHomeAddVehicle))
        // Swipe stays disabled until finishRefreshAfterDelay or RefreshEnabledConsumer re-enables
        // it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        requireView().findViewById<LayoutStatusView>(R.id.layoutStatusView).showLoading(message)
    }
}
