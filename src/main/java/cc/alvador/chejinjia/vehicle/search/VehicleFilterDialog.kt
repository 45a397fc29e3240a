/*
 * Shows a top-gravity dialog listing vehicle filter choices. Picking one dismisses the dialog,
 * marks that row selected, records a numeric filterType and sends the parameters from
 * VehicleApi.buildFilterParams to the listener set with setFilterListener. The brand choice opens
 * the VehicleBrandDrawer given to showBrandMenu instead, and a brand filter is sent only when that
 * drawer reports a selection, with the brand ids as a JSON array. brandList holds the last brand
 * selection, and every other filter clears it. showBrandMenu must run before initView, because
 * initView wires the drawer only if brandMenu is already set.
 */
package cc.alvador.chejinjia.vehicle.search

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.view.base.LoadingBaseFragment
import cc.alvador.chejinjia.common.widget.vehiclebrand.VehicleBrandDrawer
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.throttleClick
import org.json.JSONArray
import kotlin.math.min

/**
 * 车辆过滤对话框
 */
class VehicleFilterDialog : LoadingBaseFragment() {

    /**
     * Set by the filter methods: 1 added time (the default), 2 added by me, 3 follow, 4 brand, 5
     * shop count, 6 info completeness, 7 vehicle age. Only this class can change it.
     */
    var filterType = 1
        private set
    private lateinit var brandMenu: VehicleBrandDrawer
    /**
     * Receives the request flag (true from every filter except when filterByAddedTime is called
     * with false) and the built filter parameters.
     */
    private var filterListener: ((Boolean, ArrayMap<String, String>) -> Unit)? = null
    //备选过滤项目
    private val filterAdapter = VehicleFilterAdapter()
    /**
     * Index of the row currently marked selected. It starts at 0, so the first row is the one
     * deselected on the first choice.
     */
    private var selectedPosition = 0

    override fun getLayoutID(): Int = R.layout.vehicle_dialog_vehicle_filter

    override fun getDefaultTag(): String = "VehicleFilterDialog"

    private var brandList: ArrayList<BrandEntity> = ArrayList()

    /**
     * Joins at most limit brand names with 、 and appends the etc. string only when more brands
     * exist. For example, limit 2 with three brands gives A、B followed by the etc. suffix, while
     * two or fewer brands give just the names.
     */
    fun getBrandNames(limit: Int): String {
        val loop = min(limit, brandList.size)
        val names = (0 until loop)
            .map { brandList[it].brandName }
            .joinToString("、")
        return if (brandList.size > limit) {
            "$names${ResourceUtils.getString(R.string.common_etc)}"
        } else names
    }

    /**
     * 设置品牌菜单并显示对话框
     */
    fun showBrandMenu(brandMenu: VehicleBrandDrawer, fragmentManager: FragmentManager) {
        this.brandMenu = brandMenu
        showDialog(fragmentManager)
    }

    /**
     * 监听过滤回调
     */
    fun setFilterListener(block: (Boolean, ArrayMap<String, String>) -> Unit) {
        this.filterListener = block
    }

    override fun getGravity(): Int = Gravity.TOP

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // Attaches the layout manager and filterAdapter to the list here, so the rows show once
        // the view is restored.
        requireView().findViewById<RecyclerView>(R.id.recycleList).apply {
            layoutManager = LinearLayoutManager(this@VehicleFilterDialog.context)
            adapter = filterAdapter
        }
    }

    override fun initView() {
        super.initView()
        //初始化点击事件
        val listener = requireView().findViewById<FrameLayout>(R.id.flRoot)
        // A click on the root frame closes the dialog.
        listener.throttleClick {
            dismissSafely()
        }
        // The dialog is dismissed before the row is handled, so choosing brand closes this dialog
        // before the drawer opens.
        filterAdapter.setOnItemClickListener { _, v, position ->
            dismissSafely()
            handleItemClick(position)
        }
        // Without a drawer from showBrandMenu, no select listener is attached and brand choices
        // never produce a filter.
        if (::brandMenu.isInitialized) {
            brandMenu.setOnSelectListener { list ->
                brandList = list
                val jsonArray = JSONArray()
                // Only brand ids go into the array, so ids 3 and 8 become [3,8].
                list.forEach { jsonArray.put(it.brandId) }
                submitBrandFilter(jsonArray)
            }
        }
    }

    private fun handleItemClick(position: Int) {
        val item = filterAdapter.data[position]
        // Rows are matched by their name resource id, so a row whose id is not listed here only
        // closes the dialog.
        when (item.filterNameResId) {
            R.string.vehicle_filter_added_time -> filterByAddedTime(true)
            R.string.vehicle_filter_i_added -> filterByAddedByMe()
            R.string.vehicle_filter_follow -> filterByFollow()
            R.string.vehicle_filter_vehicle_brand -> {
                // Opens the drawer with the current selection. The brand filter is sent later by
                // the drawer's select listener, not here.
                if (::brandMenu.isInitialized) brandMenu.showDrawer(brandList)
            }
            R.string.vehicle_filter_enter_shop_count -> filterByShopCount()
            R.string.vehicle_filter_info_completeness -> filterByInfoCompleteness()
            R.string.vehicle_filter_vehicle_age -> filterByVehicleAge()
        }
    }

    /**
     * 车辆年限过滤
     */
    private fun filterByVehicleAge() {
        filterType = 7
        selectFilterItem(R.string.vehicle_filter_vehicle_age)
        // Clearing brandList means getBrandNames reports brands only while the brand filter is the
        // active one.
        brandList.clear()
        // Only the last flag is true, and the brand array is the empty "[]".
        filterListener?.invoke(
            true,
            VehicleApi.buildFilterParams(
                false, false, "[]", false, false, true
            )
        )
    }

    /**
     * 信息完整度过滤
     */
    private fun filterByInfoCompleteness() {
        filterType = 6
        selectFilterItem(R.string.vehicle_filter_info_completeness)
        brandList.clear()
        filterListener?.invoke(
            true,
            VehicleApi.buildFilterParams(
                false, false, "[]", false, true, false
            )
        )
    }

    /**
     * 进店车次过滤
     */
    private fun filterByShopCount() {
        filterType = 5
        selectFilterItem(R.string.vehicle_filter_enter_shop_count)
        brandList.clear()
        filterListener?.invoke(
            true,
            VehicleApi.buildFilterParams(
                false, false, "[]", true, false, false
            )
        )
    }

    /**
     * 按品牌过滤
     */
    private fun submitBrandFilter(brands: JSONArray) {
        // brandList is not cleared here, because the drawer listener has just stored the new
        // selection in it.
        filterType = 4
        selectFilterItem(R.string.vehicle_filter_vehicle_brand)
        filterListener?.invoke(
            true,
            VehicleApi.buildFilterParams(
                false, false, brands.toString(), false, false, false
            )
        )
    }

    /**
     * 按关注过滤
     */
    private fun filterByFollow() {
        filterType = 3
        selectFilterItem(R.string.vehicle_filter_follow)
        brandList.clear()
        filterListener?.invoke(
            true,
            VehicleApi.buildFilterParams(
                false, true, "[]", false, false, false
            )
        )
    }

    /**
     * 按我添加过滤
     */
    private fun filterByAddedByMe() {
        filterType = 2
        selectFilterItem(R.string.vehicle_filter_i_added)
        brandList.clear()
        filterListener?.invoke(
            true,
            VehicleApi.buildFilterParams(
                true, false, "[]", false, false, false
            )
        )
    }

    /**
     * 按添加日期过滤，为默认过滤类型
     */
    fun filterByAddedTime(request: Boolean) {
        // Public so other code can return to the default filter; request is passed straight
        // through as the listener's first argument.
        filterType = 1
        selectFilterItem(R.string.vehicle_filter_added_time)
        brandList.clear()
        filterListener?.invoke(
            request, VehicleApi.buildFilterParams(
                false, false, "[]", false, false, false
            )
        )
    }

    /**
     * 选中对应类型
     */
    private fun selectFilterItem(resId: Int) {
        // Scans all rows. For the matching row it deselects the old position, selects the new one,
        // redraws both and stores the index. If no row matches, nothing changes, and choosing the
        // same row again deselects and then reselects it.
        filterAdapter.data.forEachIndexed { index, entity ->
            if (entity.filterNameResId == resId) {
                filterAdapter.data[selectedPosition].isSelect = false
                filterAdapter.data[index].isSelect = true
                filterAdapter.notifyItemChanged(index)
                filterAdapter.notifyItemChanged(selectedPosition)
                selectedPosition = index
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
