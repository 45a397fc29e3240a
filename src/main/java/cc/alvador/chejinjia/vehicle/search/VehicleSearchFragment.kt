/*
 * Shows a paged vehicle search list with a header row for the result count, time-group label rows
 * inserted between vehicles, and a floating category label that follows the first visible group.
 * The keyword from the search box, the filter dialog's parameters and the route's group id are
 * combined into the request parameters; filter changes go through reloadData, which clears the
 * list and refreshes. On a refresh, onData resets the label flags, rewrites the header count and
 * builds the grouped list. EventBus handlers are registered in initArgs and unregistered in
 * onDestroyView; they refresh the list or update one row, and deletions remove a row and then
 * prune labels left with no vehicles. initArgs must run before initView, which uses the lateinit
 * dialogs, and restoreState must run before updateTotalText, which reads headerTotal.
 */
package cc.alvador.chejinjia.vehicle.search

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager

import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.event.vehicle.RecoveryVehicleEvent
import cc.alvador.chejinjia.common.event.vehicle.UpdateModelIdEvent
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.view.list.BaseListFragment
import cc.alvador.chejinjia.common.widget.vehiclebrand.VehicleBrandDrawer
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.VehicleAdapter
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleItemListEntity
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.Router
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.vehicle_fragment_vehicle_search.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Description:车辆搜索fragment
 */
class VehicleSearchFragment : BaseListFragment<VehicleItemListEntity, VehicleItemEntity>(VehicleItemListEntity::class.java) {
    /**
     * 是否添加了最近一周的标签
     */
    private var weekLabelAdded = false

    /**
     * 是否添加了最近一个月的标签
     */
    private var monthLabelAdded = false

    /**
     * 是否添加了最近半年的标签
     */
    private var halfYearLabelAdded = false

    /**
     * 是否添加了半年前的标签
     */
    private var olderLabelAdded = false

    /**
     * 车辆列表头部统计显示
     */
    private lateinit var headerTotal: View

    /**
     * 搜索结果总数
     */
    private var total = 0

    /**
     * 删除车辆弹窗
     */
    private lateinit var deleteDialog: DeleteReasonDialog

    /**
     * 筛选弹窗
     */
    private lateinit var vehicleFilterDialog: VehicleFilterDialog

    /**
     * 筛选品牌列表
     */
    private lateinit var brandMenu: VehicleBrandDrawer

    /**
     * 群组id，如果有这个参数就是在群组搜索车辆
     */
    private var groupId = 0

    /**
     * Read from the route argument "group_name" in initArgs.
     */
    private var groupName = ""

    /**
     * The filter listener replaces this map with the dialog's map, and getRequestParams passes
     * this same instance to VehicleApi.addGroupSearch and returns it as the request parameters.
     */
    private var filterParams: ArrayMap<String, String> = ArrayMap()

    /**
     * Set to the trimmed text by search() and cleared when the filter changes by time. When it is
     * non-empty, the header shows the keyword form and an empty result shows the search-fail hint.
     */
    private var keyword = ""

    override fun getLayoutID(): Int = R.layout.vehicle_fragment_vehicle_search

    /**
     * 供列表监听器访问列表适配器
     */
    internal fun listAdapter() = adapter

    /**
     * Only the endpoint comes from here; the parameters are supplied by getRequestParams.
     */
    override fun getRequest(): GetRequest {
        return VehicleApi.getVehicleList()
    }


    /**
     * Delivered on the main thread, and only after the EventBus registration in initArgs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddVehicleEvent(event: AddVehicleEvent) {
        // A full refresh restarts paging, so onData receives isRefresh = true and resets the
        // time-label flags.
        refreshAndLoadMoreHelper.refresh()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initArgs, so events that arrive after the view is gone
        // do not reach views that have been released.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 恢复删除车辆，刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUI(event: RecoveryVehicleEvent) {
        refreshAndLoadMoreHelper.refresh()
    }


    /**
     * 更新车型信息
     * 按车牌匹配列表中的车辆并更新其车型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateModelIdEvent(event: UpdateModelIdEvent) {
        // A row matches when sf + hphm equals the event's sf + hphm, e.g. "A" + "123" = "A123".
        // Only the first matching row is updated.
        val data = event.data
        val list = adapter.data
        val vehicleList = ArrayList<VehicleItemEntity>()

        list.forEach { vehicle ->
            if (data.sf + data.hphm == vehicle.sf + vehicle.hphm) {
                vehicleList.add(vehicle)
            }
        }
        // If no row matches, nothing changes and no item is notified.
        if (vehicleList.isNotEmpty()) {
            val temp = vehicleList.first()
            temp.modelId = data.modelId
            temp.modelName = data.modelName
            // The header occupies the first adapter positions, so a data index of 2 with one
            // header becomes adapter position 3.
            adapter.notifyItemChanged(adapter.headerLayoutCount + adapter.data.indexOf(temp))
        }
    }

    override fun initView() {
        super.initView()
        // Both observers receive the fragment itself and are tied to its lifecycle through
        // observe(this, ...).
        VehicleEventBus.updateSuccessEvent().observe(this, TopVehicleInfoObserver(this))
        VehicleEventBus.deleteSuccessEvent().observe(this, SearchTextObserver(this))

        CustomTextView.bindWatchers(etSearch)
        etSearch.addTextChangedListener(SearchTextWatcher(this))
        etSearch.throttleClick { KeyboardUtils.showKeyboard(activity!!, etSearch) }
        etSearch.onFocusChangeListener = SearchFocusChangeListener(this)
        // A by-time filter change also clears the search text and keyword. The adapter shows the
        // added-time column only when filterType is 1, and reloadData then clears the list and
        // requests the first page with the new params.
        vehicleFilterDialog.setFilterListener { isByTime, params: ArrayMap<String, String> ->
            if (isByTime) {
                etSearch.setText("")
                keyword = ""
            }
            (adapter as VehicleAdapter).setShowAddVehicleTime(vehicleFilterDialog.filterType == 1)
            filterParams = params
            reloadData()
        }
        // Clears the text, hides the search button, then calls filterByAddedTime(true) on the
        // dialog with the by-time flag set.
        ibDelete.throttleClick {
            etSearch.setText("")
            hideSearchButton()
            vehicleFilterDialog.filterByAddedTime(true)
        }
        btnSearch.throttleClick { search() }
        ibFilter.throttleClick {
            hideKeyboard()
            vehicleFilterDialog.showBrandMenu(brandMenu, childFragmentManager)
        }
        adapter.setOnItemChildClickListener(BrandItemChildClickListener(this))
        // Status 0 together with a non-empty keyword shows the fail hint. In SpanUtils each
        // setForegroundColor colours the text appended just before it, so the keyword is green
        // between two gray parts.
        layoutStatusView.setOnLayoutChangeListener {
            if (it == 0 && keyword.isNotEmpty()) {
                visible(llSearchFail)
                tvSearchFail.text = SpanUtils().apply {
                    append(ResourceUtils.getString(R.string.vehicle_search_fail_hint_start))
                    setForegroundColor(ResourceUtils.getColor(R.color.common_gray_9D))

                    append(keyword)
                    setForegroundColor(ResourceUtils.getColor(R.color.common_green_07))

                    append(ResourceUtils.getString(R.string.vehicle_search_fail_hint_end))
                    setForegroundColor(ResourceUtils.getColor(R.color.common_gray_9D))
                }.create()
            } else {
                invisible(llSearchFail)
            }
        }

        // The scroll listener receives the fragment, and the internal updateTimeCategoryLabel and
        // updateTimeCategoryOffset methods are reachable from helpers in this package.
        findRecycleList().addOnScrollListener(ResultScrollListener(this))
    }

    /**
     * Setting isFocusable to false stops the field from regaining focus until something makes it
     * focusable again.
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity!!, etSearch)
        etSearch.isFocusable = false
    }

    /**
     * After recreation, the child fragment manager may still hold dialogs under these tags.
     * Reusing them avoids a second instance, and a new dialog is created only when the lookup
     * fails or has the wrong type.
     */
    private fun initDialogs() {
        deleteDialog = childFragmentManager.findFragmentByTag("VehicleDeleteDialog") as? DeleteReasonDialog
                ?: DeleteReasonDialog()

        vehicleFilterDialog = childFragmentManager.findFragmentByTag("VehicleFilterDialog") as? VehicleFilterDialog
                ?: VehicleFilterDialog()
    }

    /**
     * The argument is the combined sf + hphm key. The loop does not stop at a match, so the last
     * matching index wins. After removal, the total is decremented, the header text is rebuilt and
     * labels left without vehicles are pruned.
     */
    internal fun removeVehicle(hphm: String) {
        val data = adapter.data

        var position = -1
        data.forEachIndexed { index, entity ->
            if (entity.sf + entity.hphm == hphm) {
                position = index
            }
        }

        if (position != -1) {
            (adapter as VehicleAdapter).setSwipeMenuOpened(true)
            adapter.data.removeAt(position)
            // The position is shifted by the header count because notifyItemRemoved takes an
            // adapter position, not a data index.
            adapter.notifyItemRemoved(position + adapter.headerLayoutCount)
            total -= 1
            updateTotalText()
            removeDuplicateTimeLabels()
        }
    }


    /**
     * Returns early when the button is already invisible so the animation does not replay. The
     * animation shrinks X from 1 to 0 around the right edge (pivot 1.0 relative to self) over 200
     * ms, and the animation listener class handles the end of the animation.
     */
    internal fun hideSearchButton() {
        if (btnSearch.visibility == View.INVISIBLE) return
        val disappearAnim = ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f)
        disappearAnim.duration = 200
        disappearAnim.interpolator = LinearInterpolator()
        disappearAnim.setAnimationListener(SearchButtonAnimationListener(this))
        btnSearch.startAnimation(disappearAnim)
    }

    /**
     * An empty or whitespace-only input shows an error and sends no request. Otherwise the
     * keyboard is hidden and the dialog is called with filterByAddedTime(false).
     */
    private fun search() {
        keyword = etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            showErrorRes(R.string.vehicle_search_content_is_empty)
        } else {
            hideKeyboard()
            vehicleFilterDialog.filterByAddedTime(false)
        }
    }

    /**
     * The button is made visible before the animation starts so it can grow from zero width at its
     * right edge back to full size.
     */
    internal fun showSearchButton() {
        if (btnSearch.visibility == View.VISIBLE) return
        visible(btnSearch)
        val appearAnim = ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f)
        appearAnim.duration = 200
        appearAnim.interpolator = LinearInterpolator()
        btnSearch.startAnimation(appearAnim)
    }

    /**
     * 更新搜索结果总数文字样式
     */
    private fun updateTotalText() {
        // The count must appear in the formatted text as " total " with single spaces, because the
        // text is split on that string and texts[1] is read. For example, with total 12 the text
        // "A 12 B" splits into "A" and "B", giving gray "A", black " 12 " and gray "B".
        val tvTotal = headerTotal.findViewById<CustomTextView>(R.id.tvSearchTotal)

        val spannable = SpannableStringBuilder()
        val startLength: Int
        val text: String
        when {
            // 有搜索参数，显示搜索参数和结果数量
            keyword.isNotEmpty() -> {
                text = ResourceUtils.getString(R.string.vehicle_search_total_search)
                        .format(keyword, total)
            }
            // filterType 4 uses the brand form of the header with the names returned by
            // getBrandNames(4).
            vehicleFilterDialog.filterType == 4 && keyword.isEmpty() -> {
                text = ResourceUtils.getString(R.string.vehicle_search_total_vehicle_brand)
                        .format(vehicleFilterDialog.getBrandNames(4), total)
            }
            else -> {
                // 没有搜索参数，根据筛选框显示
                val total = ResourceUtils.getString(
                        when (vehicleFilterDialog.filterType) {
                            2 -> //我添加的
                                R.string.vehicle_search_total_i_added
                            3 -> //关注的
                                R.string.vehicle_search_total_follow
                            7 -> //车龄
                                R.string.vehicle_search_total_vehicle_age
                            6 -> //信息完整度
                                R.string.vehicle_search_total_info_completeness
                            5 -> //进店次数
                                R.string.vehicle_search_total_enter_shop_count
                            else -> // 默认添加时间
                                R.string.vehicle_search_total_added_time
                        })
                // The local val total holds the template string and shadows the field, so the
                // count is read through this@VehicleSearchFragment.
                text = total.format(this@VehicleSearchFragment.total)
            }
        }

        val hitCount = " ${this.total} "
        val texts = text.split(hitCount)

        // 前面的文字
        startLength = spannable.length
        spannable.append(texts[0])
        spannable.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.common_gray_9D)), startLength, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 结果数量
        val hitCountStart = spannable.length
        // The span runs from hitCountStart to the new end and covers exactly the padded count.
        spannable.append(hitCount).setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.common_black_17)), hitCountStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 最后的文字
        spannable.append(texts[1]).setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.common_gray_9D)), spannable.length - texts[1].length, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        tvTotal.text = SpannedString(spannable)
    }

    /**
     * The current rows are cleared and notified before the refresh so old results are not shown
     * while the new request runs; the keyword is then passed to the adapter.
     */
    private fun reloadData() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        refreshAndLoadMoreHelper.refresh()
        (adapter as VehicleAdapter).setKeyword(keyword)
    }

    /**
     * 获取列表数据
     * 因为列表中显示了时间标题
     */
    override fun onData(isRefresh: Boolean, data: VehicleItemListEntity): Boolean {
        // Only a refresh resets the label flags, so a group that continues from one page onto the
        // next gets no second label. For example, if page 1 ends in the month group and page 2
        // starts with month items, no label is added.
        if (isRefresh) {
            total = data.total
            updateTotalText()
            resetTimeLabelFlags()
        }
        // For filterTypes 5, 6 and 7 the floating label is hidden and false is returned without
        // grouping or touching the adapter, after the total has already been updated.
        if (vehicleFilterDialog.filterType == 5
                || vehicleFilterDialog.filterType == 6
                || vehicleFilterDialog.filterType == 7) {
            invisible(tvAddVehicleTimeCategory)
            return false
        } else {
            visible(tvAddVehicleTimeCategory)
        }
        val vehicleList: List<VehicleItemEntity> = buildGroupedList(data)

        // After a refresh the flags are clear, so the first item is always a label row and its
        // text seeds the floating label.
        if (isRefresh && vehicleList.isNotEmpty()) {
            tvAddVehicleTimeCategory.text = vehicleList.first().timeLabel
        }
        if (isRefresh) {
            adapter.setNewData(vehicleList)
        } else {
            adapter.addData(vehicleList)
        }
        return true
    }

    /**
     * VehicleAdapter is built with true here, and other methods cast the adapter back to
     * VehicleAdapter.
     */
    override fun createAdapter(): BaseQuickAdapter<VehicleItemEntity, *> = VehicleAdapter(true)

    /**
     * VehicleApi.addGroupSearch receives filterParams together with groupId and keyword, and the
     * same map is returned for the request.
     */
    override fun getRequestParams(): ArrayMap<String, String> {

        VehicleApi.addGroupSearch(filterParams, groupId, keyword)
        return filterParams
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The header is inflated against the list but not attached to it, so it takes its layout
        // params from the list. Adding it as an adapter header is why positions elsewhere are
        // offset by headerLayoutCount.
        headerTotal = LayoutInflater.from(context).inflate(R.layout.header_vehicle_search_total, findRecycleList(), false)
        adapter.addHeaderView(headerTotal)
        layoutStatusView.disableEmptyBack()
        layoutStatusView.disableErrorBack()
        // Shows the empty layout with no back action on the empty or error screens.
        layoutStatusView.showEmptyLayout(R.drawable.ic_vehicle_load_empty_vehicle, R.string.vehicle_search_empty_title, "")
    }

    /**
     * Registers with EventBus, then creates the dialogs that initView needs, reads the route
     * arguments and sets up the adapter. The brand drawer is attached to the activity's content
     * view, so the host context must be an Activity for the cast to succeed.
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        EventBus.getDefault().register(this)
        initDialogs()
        val request = RouteRequest(this)
        groupId = request.getInt("group_id")
        groupName = request.getString("group_name")
        (adapter as VehicleAdapter).setShowAddVehicleTime(true)
        brandMenu = VehicleBrandDrawer(this, (context as Activity).findViewById(android.R.id.content))
        brandMenu.initLayout()
    }

    /**
     * Label rows have a non-empty timeLabel, so only vehicle rows open the vehicle page. The
     * delete button opens the reason dialog with the row's id, sf and hphm.
     */
    internal fun onItemChildClick(view: View, position: Int) {
        val vehicleEntity = adapter.data[position]
        when (view.id) {
            R.id.clVehicle -> {
                // 时间标题项不跳转
                if (vehicleEntity.timeLabel.isEmpty()) {
                    Router.getService(IVehicleService::class.java)?.toVehicleList(vehicleEntity.sf, vehicleEntity.hphm, vehicleEntity.brandImg, false)?.navigate(activity!!)
                }
            }
            R.id.tvDelete -> deleteDialog.show(childFragmentManager, vehicleEntity.id, vehicleEntity.sf, vehicleEntity.hphm)
        }
    }

    /**
     * 重置时间标签状态
     */
    private fun resetTimeLabelFlags() {
        // Called on every refresh so the first page can add each group label again.
        weekLabelAdded = false
        monthLabelAdded = false
        halfYearLabelAdded = false
        olderLabelAdded = false
    }

    /**
     * 删除重复的时间标签
     */
    private fun removeDuplicateTimeLabels() {
        // Rows with itemType 1 are removed when they are last or directly followed by another
        // itemType 1 row. For example, in [1, 1, vehicle] the indices [0, 1] are collected: index
        // 0 is removed because the next row is type 1, and index 1 becomes 0, is followed by the
        // vehicle and is kept.
        val vehicleList = adapter.data
        if (vehicleList.isEmpty()) return

        val indicesToRemove = mutableListOf<Int>()
        var removedCount = 0

        vehicleList.forEachIndexed { index, item ->
            if (item.itemType == 1) {
                indicesToRemove.add(index)
            }
        }

        indicesToRemove.forEach {
            // Each earlier removal shifts later rows up by one, so the collected index is reduced
            // by removedCount.
            val actualIndex = it - removedCount
            val nextItem = vehicleList.getOrNull(actualIndex + 1)

            if (nextItem == null || nextItem.itemType == 1) {
                vehicleList.removeAt(actualIndex)
                adapter.notifyItemRemoved(actualIndex + adapter.headerLayoutCount)
                removedCount += 1
            }
        }

        // If the list becomes empty the empty state is shown; otherwise the floating label is
        // recomputed, since the label it showed may have been removed.
        if (removedCount > 0) {
            if (vehicleList.isEmpty()) {
                layoutStatusView.showEmpty()
            } else {
                updateTimeCategoryLabel()
            }
        }
    }

    /**
     * 更新上方的时间标题，依据为第一个显示的位置
     */
    internal fun updateTimeCategoryLabel() {
        //第一个显示的位置
        val layoutManager = rvList.layoutManager as LinearLayoutManager
        // A value of -1 means the header row is the first visible one (for example, first visible
        // 0 with one header), so the first data row's label is used.
        val position = layoutManager.findFirstVisibleItemPosition() - adapter.headerLayoutCount
        if (position == -1) {
            // 头部可见时取第一项的标题
            if (adapter.data.isNotEmpty()) {
                tvAddVehicleTimeCategory.text = adapter.data.first().timeLabel
            }
            return
        } else {
            // The loop walks upward from the first visible row to the nearest row with a label,
            // which is the group that row belongs to.
            if (position >= 0 && adapter.data.lastIndex >= position) {
                //查找向上第一个有标题的
                for (index in position downTo 0) {
                    val entity = adapter.data[index]
                    if (entity.timeLabel.isNotEmpty()) {
                        tvAddVehicleTimeCategory.text = entity.timeLabel
                        return
                    }
                }
            }
        }
    }

    /**
     * 更新临近两个item的标题位置
     *
     */
    internal fun updateTimeCategoryOffset() {
        // While the header is visible, the floating label's top margin is set to the header's
        // height plus its y offset, so the label follows the header as it scrolls. For example,
        // height 120 and y -40 give a margin of 80; if |y| exceeds the height, the margin is the
        // full height. Otherwise the margin is reset to 0, and only when it is not already 0,
        // which avoids needless relayout.
        if (rvList.childCount > 0) {
            val llm = rvList.layoutManager as LinearLayoutManager
            val position = llm.findFirstVisibleItemPosition() - adapter.headerLayoutCount

            if (position == -1) {
                // 头部可见时，时间标题跟随头部下方
                val layoutParams = tvAddVehicleTimeCategory.layoutParams as FrameLayout.LayoutParams
                val first = rvList.getChildAt(0)
                val top = if ((Math.abs(first.y) <= first.height)) first.y.toInt() else 0
                layoutParams.setMargins(layoutParams.leftMargin, first.height + top, layoutParams.rightMargin, layoutParams.bottomMargin)
                tvAddVehicleTimeCategory.layoutParams = layoutParams
            } else {
                val layoutParams = tvAddVehicleTimeCategory.layoutParams as FrameLayout.LayoutParams
                if (layoutParams.topMargin != 0) {
                    layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin)
                    tvAddVehicleTimeCategory.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Returns the dialog to added-time filtering with the by-time flag set.
     */
    fun resetSearch() {
        vehicleFilterDialog.filterByAddedTime(true)
    }

    /**
     * 根据时间分组车辆数据
     *
     * @param data 车辆数据
     * @return 分组后的车辆列表
     */
    private fun buildGroupedList(data: VehicleItemListEntity): List<VehicleItemEntity> {
        // 基础时间点计算
        val todayMillis = DateUtils.startOfDay(System.currentTimeMillis())
        // Day boundaries are counted from the start of today: minus 6 days covers 7 calendar days
        // including today, minus 29 covers 30 days, and minus 177 covers 178 days. A vehicle's
        // timeInt is compared against them from newest to oldest.
        val weekMillis = DateTime(todayMillis).minusDays(6).millis
        val monthMillis = DateTime(todayMillis).minusDays(29).millis
        val halfYearMillis = DateTime(todayMillis).minusDays(177)
                .millis

        return mutableListOf<VehicleItemEntity>().apply {
            // A label row is inserted before the first vehicle that falls in each band. Because
            // the flags persist, a band that appears again later gets no new label. For example, a
            // timeInt three days ago passes weekMillis and gets the week label once, then the
            // vehicle row follows.
            for (vehicle in data.list) {
                when {
                    vehicle.timeInt >= weekMillis -> {
                        if (!weekLabelAdded) {
                            weekLabelAdded = true
                            // Label rows are empty entities with only timeLabel set, which is how
                            // onItemChildClick and updateTimeCategoryLabel tell them apart from
                            // vehicle rows.
                            add(VehicleItemEntity().apply {
                                timeLabel = ResourceUtils.getString(R.string.vehicle_search_time_recent_week)
                            })
                        }
                    }
                    vehicle.timeInt >= monthMillis -> {
                        if (!monthLabelAdded) {
                            monthLabelAdded = true
                            add(VehicleItemEntity().apply {
                                timeLabel = ResourceUtils.getString(R.string.vehicle_search_time_recent_month)
                            })
                        }
                    }
                    vehicle.timeInt >= halfYearMillis -> {
                        if (!halfYearLabelAdded) {
                            halfYearLabelAdded = true
                            add(VehicleItemEntity().apply {
                                timeLabel = ResourceUtils.getString(R.string.vehicle_search_time_recent_half_year)
                            })
                        }
                    }
                    else -> {
                        if (!olderLabelAdded) {
                            olderLabelAdded = true
                            add(VehicleItemEntity().apply {
                                timeLabel = ResourceUtils.getString(R.string.vehicle_search_time_before_half_year)
                            })
                        }
                    }
                }

                add(vehicle)
            }
        }
    }
}
