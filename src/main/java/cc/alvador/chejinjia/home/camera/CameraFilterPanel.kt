/*
 * Builds and runs a drop-down camera filter panel inside contentView. It has four selectable grids
 * (customer type, business label, contact yes/no and server-supplied customer groups), a vehicle
 * brand list filled from a VehicleBrandDrawer, and a push switch. bindEvents inflates the layout,
 * binds every lateinit view and creates the drawer, so it has to run before initData, whose
 * listeners use those fields. showFilter toggles the panel open and copies a cached
 * SelectionEntity back onto the items' isSelected flags, and Confirm packs the selected items,
 * pushType and a copy of selectedBrands into a new SelectionEntity for the confirm listener.
 */
package cc.alvador.chejinjia.home.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.entity.IdNameEntity
import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.view.base.BaseViewDelegate
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.vehiclebrand.VehicleBrandDrawer
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.api.HomeApi
import cc.alvador.chejinjia.home.entity.HomeItemEntity
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import cc.alvador.chejinjia.home.entity.SelectionEntity
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PutRequest
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.widget.CustomTextView
import cc.alvador.lib.widget.divider.DividerDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.kyleduo.switchbutton.SwitchButton

/**
 * baseView supplies the lifecycle owner that both network requests are bound to; contentView is
 * the parent the filter layout is inflated into and the brand drawer is built on.
 */
class CameraFilterPanel(private val baseView: BaseView, private val contentView: ViewGroup) : BaseViewDelegate(baseView) {
    private lateinit var cameraFilterLinearLayout : LinearLayout
    private lateinit var llBottomLinearLayout : LinearLayout
    private lateinit var btnSwitchMessage: SwitchButton
    private lateinit var recyclerViewCustomer: RecyclerView
    private lateinit var recyclerViewBusiness: RecyclerView
    private lateinit var recyclerViewContact: RecyclerView
    private lateinit var recyclerViewCustomerGroup: RecyclerView
    private lateinit var recyclerViewBrand: RecyclerView
    private lateinit var tvCustomerGroupItem: CustomTextView
    private lateinit var tvReset: CustomTextView
    private lateinit var tvConfirm: CustomTextView
    private lateinit var viewBottom: View
    /**
     * Created in initBrandMenu, so it is unusable until bindEvents has run; its select callback
     * replaces selectedBrands and rebuilds the brand tiles.
     */
    internal lateinit var brandMenu: VehicleBrandDrawer
    /**
     * Each grid adapter is filled from the matching items list below through setNewData.
     */
    internal var customerAdapter = CameraFilterAdapter()
    internal var businessAdapter = CameraFilterAdapter()
    internal var contactAdapter = CameraFilterAdapter()
    internal var customerGroupAdapter = CameraFilterCustomerAdapter()
    internal var brandAdapter = CameraVehicleBrandHeaderAdapter()
    /**
     * In each selectable list the first entry is an "all" item with isAll set; Confirm and
     * showFilter work only with isSelected and id.
     */
    private var customerItems = ArrayList<SelectItemEntity>()
    private var businessItems = ArrayList<SelectItemEntity>()
    private var contactItems = ArrayList<SelectItemEntity>()
    private var customerGroupItems = ArrayList<SelectItemEntity>()
    /**
     * Display tiles for the brand grid: one per selected brand carrying only brandName, followed
     * by exactly one trailing tile with isAdd set.
     */
    private var brandItems = ArrayList<HomeItemEntity>()
    private var checkedListener: ((Boolean) -> Unit)? = null
    private var onSelectListener: ((SelectionEntity) -> Unit)? = null

    /**
     * Written only by the bottom-area click, which reports it to checkedListener.
     */
    private var switchChecked = false
    /**
     * True from the expanding branch of showFilter until hideFilter runs; while true, a second
     * showFilter call collapses the panel instead.
     */
    private var isExpanded = false
    /**
     * 1 means the switch is on and 2 means it is off, as mapped in changePushSwitch and
     * showFilter; it is sent as isPush on Confirm and as the type of the push-setting request.
     */
    private var pushType = 1

    override fun initData() {
        super.initData()
        btnSwitchMessage.setOnCheckedChangeListener(CameraFilterCheckListener(this))

        customerAdapter.setOnItemClickListener(CustomerFilterClickListener(this))

        businessAdapter.setOnItemClickListener(BusinessFilterClickListener(this))

        contactAdapter.setOnItemClickListener(ContactFilterClickListener(this))

        customerGroupAdapter.setOnItemClickListener(CustomerGroupClickListener(this))

        // The add tile opens the brand drawer; the delete icon removes that brand.
        brandAdapter.setOnItemChildClickListener(VehicleChildClickListener(this))

        // Each list keeps only items whose isSelected is true. For example, with customer items
        // all, id 2 and id 1, where only id 2 is selected, customerList holds just that one item.
        // A list with no selections becomes an empty list, not null.
        tvConfirm.throttleClick {
            val selectData = SelectionEntity().apply {
                customerList = ArrayList<SelectItemEntity>().apply {
                    customerItems.forEach {
                        if(it.isSelected) {
                            add(it)
                        }
                    }
                }
                businessList = ArrayList<SelectItemEntity>().apply {
                    businessItems.forEach {
                        if(it.isSelected) {
                            add(it)
                        }
                    }
                }
                contactList = ArrayList<SelectItemEntity>().apply {
                    contactItems.forEach {
                        if(it.isSelected) {
                            add(it)
                        }
                    }
                }
                customerGroupList = ArrayList<SelectItemEntity>().apply {
                    customerGroupItems.forEach {
                        if(it.isSelected) {
                            add(it)
                        }
                    }
                }
                isPush = pushType
                // A new ArrayList is made because clearSelections and showFilter clear
                // selectedBrands in place; the copy keeps the list handed to the listener intact.
                vehicleBrandList = ArrayList(selectedBrands)
            }
            onSelectListener?.invoke(selectData)
        }

        // Reports whether push is currently on (pushType 1) to checkedListener, then drops every
        // selection; it neither hides the panel nor changes pushType.
        viewBottom.throttleClick {
            switchChecked = pushType == 1
            checkedListener?.invoke(switchChecked)

            clearSelections()
        }

        // Clears grid and brand selections only; the push switch and pushType are left as they
        // are.
        tvReset.throttleClick {
            clearSelections()
        }

        // selectedBrands becomes the list object the drawer passes, not a copy. Two brands from
        // the drawer give brandItems three tiles: two brand names, then the add tile.
        brandMenu.setOnSelectListener {
            selectedBrands = it
            brandItems.clear()
            for(item in selectedBrands){
                val homeItemEntity = HomeItemEntity().apply {
                    brandName =  item.brandName
                }
                brandItems.add(homeItemEntity)
            }
            val addItemEntity = HomeItemEntity()
            addItemEntity.isAdd = true
            brandItems.add(addItemEntity)

            brandAdapter.setNewData(brandItems)
        }
    }

    /**
     * Fills the fixed customer, business and contact lists; customer groups are added later by
     * populateCustomerGroupList.
     */
    override fun initViews() {
        super.initViews()
        initFilterData()
    }

    /**
     * attachToRoot is true, so the layout is added to contentView. bindViews has to follow the
     * inflate because it looks views up inside that layout, and initRecyclerViews needs the bound
     * RecyclerViews.
     */
    override fun bindEvents() {
        super.bindEvents()
        LayoutInflater.from(contentView.context).inflate(R.layout.home_include_camera_filter, contentView, true)
        bindViews()
        initRecyclerViews()
        initBrandMenu()
    }

    override fun loadData() {
        super.loadData()
        getVehicleBrands()
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnCheckedListener(listener: (Boolean) -> Unit) {
        this@CameraFilterPanel.checkedListener = listener
    }

    fun setOnConfirmListener(listener: (SelectionEntity) -> Unit){
        this@CameraFilterPanel.onSelectListener = listener
    }

    /**
     * Only llFilterLayout is looked up from contentView; every other view is searched for inside
     * it.
     */
    private fun bindViews(){
        cameraFilterLinearLayout = contentView.findViewById(R.id.llFilterLayout)
        llBottomLinearLayout = cameraFilterLinearLayout.findViewById(R.id.llBottom)
        btnSwitchMessage = cameraFilterLinearLayout.findViewById(R.id.switchMessage)
        recyclerViewCustomer = cameraFilterLinearLayout.findViewById(R.id.recyclerViewCustomer)
        recyclerViewBusiness = cameraFilterLinearLayout.findViewById(R.id.recyclerViewBusiness)
        recyclerViewContact = cameraFilterLinearLayout.findViewById(R.id.recyclerViewContact)
        recyclerViewCustomerGroup = cameraFilterLinearLayout.findViewById(R.id.recyclerViewCustomerGroup)
        recyclerViewBrand = cameraFilterLinearLayout.findViewById(R.id.recyclerViewBrand)
        tvCustomerGroupItem = cameraFilterLinearLayout.findViewById(R.id.tvCustomerGroupItem)
        tvReset = cameraFilterLinearLayout.findViewById(R.id.tvReset)
        tvConfirm = cameraFilterLinearLayout.findViewById(R.id.tvConfirm)
        viewBottom = cameraFilterLinearLayout.findViewById(R.id.viewBottom)
    }

    /**
     * initLayout is called right after construction so the drawer is ready before initData
     * registers its select listener.
     */
    private fun  initBrandMenu(){
        brandMenu = VehicleBrandDrawer(this,contentView)
        brandMenu.initLayout()
    }

    /**
     * Resulting order: customer list is all, type 2, type 1; business list is all, 320, 610, 310,
     * 660; contact list is all, yes (id 2), no (id 1). The ids are what showFilter matches cached
     * selections against.
     */
    private fun  initFilterData(){
        var item = SelectItemEntity().apply {
            name = ResourceUtils.getString(R.string.home_camera_filter_all)
            isAll = true
        }
        customerItems.add(0,item)
        item  = SelectItemEntity().apply {
            name = ProductInfo.getCustomerType(2)
            id = 2
        }
        customerItems.add(item)
        customerAdapter.setNewData(customerItems)
        item  = SelectItemEntity().apply {
            name = ProductInfo.getCustomerType(1)
            id = 1
        }
        customerItems.add(item)

        item = SelectItemEntity().apply {
            name = ResourceUtils.getString(R.string.home_camera_filter_all)
            isAll = true
         }
        businessItems.add(0,item)
        item  = SelectItemEntity().apply {
            name = ProductInfo.getProductLabel(320)
            id = 320
        }
        businessItems.add(item)
        item  = SelectItemEntity().apply {
            name = ProductInfo.getProductLabel(610)
            id = 610
        }
        businessItems.add(item)
        item  = SelectItemEntity().apply {
            name = ProductInfo.getProductLabel(310)
            id = 310
        }
        businessItems.add(item)
        item  = SelectItemEntity().apply {
            name = ProductInfo.getProductLabel(660)
            id = 660
        }
        businessItems.add(item)
        businessAdapter.setNewData(businessItems)

        item = SelectItemEntity().apply {
            name = ResourceUtils.getString(R.string.home_camera_filter_all)
            isAll = true
        }
        contactItems.add(0,item)
        item = SelectItemEntity().apply {
            name = ResourceUtils.getString(R.string.home_camera_filter_yes)
            id = 2
        }
        contactItems.add(item)
        item = SelectItemEntity().apply {
            name = ResourceUtils.getString(R.string.home_camera_filter_no)
            id = 1
        }
        contactItems.add(item)
        contactAdapter.setNewData(contactItems)
    }

    /**
     * The three fixed lists use four-column grids, so the three customer items fit one row and the
     * five business items wrap onto a second row. The customer group and brand lists have variable
     * length and label width, so they use Flexbox wrapping. Every list gets the same 8f left
     * divider line.
     */
    private fun  initRecyclerViews(){
        recyclerViewCustomer.apply {
            layoutManager = GridLayoutManager(contentView.context,4)
            adapter = customerAdapter
            addItemDecoration(
                DividerDecoration().apply {
                    setLeftSideLine(8f , ResourceUtils.getColor(R.color.common_black_2E))
                }
            )
        }

        recyclerViewBusiness.apply {
            layoutManager = GridLayoutManager(contentView.context,4)
            adapter = businessAdapter
            addItemDecoration(
                DividerDecoration().apply {
                    setLeftSideLine(8f , ResourceUtils.getColor(R.color.common_black_2E))
                }
            )
        }

        recyclerViewContact.apply {
            layoutManager = GridLayoutManager(contentView.context,4)
            adapter = contactAdapter
            addItemDecoration(
                DividerDecoration().apply {
                    setLeftSideLine(8f , ResourceUtils.getColor(R.color.common_black_2E))
                }
            )
        }
        recyclerViewCustomerGroup.apply {
            layoutManager = FlexboxLayoutManager(contentView.context)
            addItemDecoration(
                DividerDecoration().apply {
                    setLeftSideLine(8f , ResourceUtils.getColor(R.color.common_black_2E))
                }
            )
            adapter = customerGroupAdapter
        }
        recyclerViewBrand.apply {
            layoutManager = FlexboxLayoutManager(contentView.context)
            addItemDecoration(
                DividerDecoration().apply {
                    setLeftSideLine(8f, ResourceUtils.getColor(R.color.common_black_2E))
                }
            )
            adapter = brandAdapter
        }
    }

    /**
     * If Router returns no service, the safe calls skip the request entirely. The cast assumes a
     * GetRequest and would throw ClassCastException for any other non-null type. The result goes
     * to CameraListCallback along with this panel and IdNameEntity as the element type.
     */
    private fun getVehicleBrands(){
        val request = Router.getService(IVehicleService::class.java)?.getVehicleConfig()
        request?.bindLifecycle(baseView.getLifecycleOwner2())
        (request as GetRequest?)?.execute(CameraListCallback(this, IdNameEntity::class.java))
    }

    /**
     * Resets flags through each adapter's data rather than the items lists, then leaves the brand
     * grid with only the add tile. The push switch is not touched.
     */
    private fun clearSelections(){
        customerAdapter.data.forEach {
            it.isSelected = false
        }
        customerAdapter.notifyDataSetChanged()

        businessAdapter.data.forEach {
            it.isSelected = false
        }
        businessAdapter.notifyDataSetChanged()

        contactAdapter.data.forEach {
            it.isSelected = false
        }
        contactAdapter.notifyDataSetChanged()

        customerGroupAdapter.data.forEach {
            it.isSelected = false
        }
        customerGroupAdapter.notifyDataSetChanged()

        // Clears the list object in place, so any holder of the same reference sees it empty; the
        // copy made by Confirm is not affected.
        selectedBrands.clear()
        brandItems.clear()
        val item = HomeItemEntity()
        item.isAdd = true
        brandItems.add(item)
        brandAdapter.setNewData(brandItems)
    }

    /**
     * An empty response hides the customer group title and grid. Otherwise an "all" item goes
     * first, followed by one item per entry copying name and id; for example, two groups give
     * three items.
     */
    internal fun populateCustomerGroupList(response: ArrayList<IdNameEntity>) {
        if(response.isEmpty()) {
            setViewsGone(tvCustomerGroupItem,recyclerViewCustomerGroup)
        }else{
            setViewsVisible(tvCustomerGroupItem,recyclerViewCustomerGroup)

            val item = SelectItemEntity().apply {
                name = ResourceUtils.getString(R.string.home_camera_filter_all)
                isAll = true
            }
            customerGroupItems.add(0,item)

            for (i in 0 until response.size) {
                val checkedItem = SelectItemEntity().apply {
                    name = response[i].name
                    id = response[i].id
                }
                customerGroupItems.add(checkedItem)
            }
            customerGroupAdapter.setNewData(customerGroupItems)
        }
    }

    /**
     * On gives pushType 1 with a green track and white thumb; off gives 2 with a dim track and
     * gray thumb. The new value is sent to the server at once.
     */
    internal fun changePushSwitch(isChecked: Boolean) {
        pushType = if (isChecked) {
            btnSwitchMessage.apply {
                setBackColorRes(R.color.common_green_07)
                setThumbColorRes(R.color.common_white)
            }
            1
        } else {
            btnSwitchMessage.apply {
                setBackColorRes(R.color.common_black_17_50)
                setThumbColorRes(R.color.common_gray_9D)
            }
            2
        }
        requestPushData(pushType)
    }

    internal var selectedBrands = ArrayList<BrandEntity>()

    // 辅助方法：更新开关状态
    private fun updateSwitchStyle(checked: Boolean) {
        // Uses the same colors as changePushSwitch, but setCheckedNoEvent sets the state without
        // calling the checked-change listener, so opening the panel does not send a push-setting
        // request.
        if (checked) {
            btnSwitchMessage.apply {
                setBackColorRes(R.color.common_green_07)
                setThumbColorRes(R.color.common_white)
            }
        } else {
            btnSwitchMessage.apply {
                setBackColorRes(R.color.common_black_17_50)
                setThumbColorRes(R.color.common_gray_9D)
            }
        }
        btnSwitchMessage.setCheckedNoEvent(checked)
    }

    // 辅助方法：处理面板动画和可见性
    private fun animateFilterPanel(show: Boolean) {
        // Y offsets are fractions of the panel's own height. Showing slides from one full height
        // above into place, hiding slides back up, and each takes 200 ms. Visibility is changed
        // right after the animation starts, not when it ends.
        if (show) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 200
            }
            cameraFilterLinearLayout.startAnimation(animation)
            setViewsVisible(cameraFilterLinearLayout, llBottomLinearLayout)
        } else {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
            ).apply {
                duration = 200
            }
            cameraFilterLinearLayout.startAnimation(animation)
            setViewsGone(cameraFilterLinearLayout, llBottomLinearLayout)
        }
    }

    /**
     * Acts as a toggle; pushOn seeds the switch and cacheCameraFilterCollect supplies the earlier
     * confirmed choices to restore.
     */
    fun showFilter(cacheCameraFilterCollect: SelectionEntity, titleView: TitleLayout, pushOn: Boolean){
        if(isExpanded){
            // Collapsing through here discards unconfirmed choices, while calling hideFilter
            // directly keeps them.
            clearSelections()
            hideFilter(titleView)
            return
        }
        isExpanded = true
        titleView.titleTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ResourceUtils.getDrawable(R.drawable.ic_common_triangle_up_white),
            null
        )
        // Set directly rather than through changePushSwitch, so no request is sent here.
        pushType = if (pushOn) 1 else 2
        updateSwitchStyle(pushOn)
        animateFilterPanel(true)

        // Matches by id, and cached ids missing from the current list are skipped; flags are only
        // set to true here, never cleared. A cached customerList holding id 1 marks the third
        // customer item. If customer groups have not been populated yet, their cached entries
        // restore nothing.
        cacheCameraFilterCollect.customerList.forEach { temp ->
            customerItems.find { it.id == temp.id }?.isSelected = true
        }
        customerAdapter.notifyDataSetChanged()

        // 恢复 businessList
        cacheCameraFilterCollect.businessList.forEach { temp ->
            businessItems.find { it.id == temp.id }?.isSelected = true
        }
        businessAdapter.notifyDataSetChanged()

        // 恢复 contactList
        cacheCameraFilterCollect.contactList.forEach { temp ->
            contactItems.find { it.id == temp.id }?.isSelected = true
        }
        contactAdapter.notifyDataSetChanged()

        // 恢复 customerGroupList
        cacheCameraFilterCollect.customerGroupList.forEach { temp ->
            customerGroupItems.find { it.id == temp.id }?.isSelected = true
        }
        customerGroupAdapter.notifyDataSetChanged()

        // 恢复品牌配置
        // 先清空
        brandItems.clear()
        // Rebuilt like the drawer callback: a cache with two brands yields three tiles, the last
        // being the add tile. With an empty cache, only the add tile remains.
        selectedBrands.clear()

        if(!cacheCameraFilterCollect.vehicleBrandList.isEmpty()){
            selectedBrands.addAll(cacheCameraFilterCollect.vehicleBrandList)
        }

        for(item in cacheCameraFilterCollect.vehicleBrandList){
            val homeItemEntity = HomeItemEntity().apply {
                brandName = item.brandName
            }
            brandItems.add(homeItemEntity)
        }
        val addItemEntity = HomeItemEntity()
        addItemEntity.isAdd = true
        brandItems.add(addItemEntity)
        brandAdapter.setNewData(brandItems)
    }

    /**
     * Only collapses the panel and flips the arrow; item selections and brands are kept.
     */
    fun hideFilter(titleView: TitleLayout){
        isExpanded = false
        titleView.titleTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ResourceUtils.getDrawable(R.drawable.ic_common_triangle_down_white),
            null
        )

        animateFilterPanel(false)
    }

    /**
     * A loading indicator is shown before the PUT request goes out. The request's second argument
     * is fixed at 1, and PushSwitchCallback receives the same type that was sent.
     */
    private fun requestPushData(type: Int ){
        showLoading(ResourceUtils.getString(R.string.common_loading))
        val request = HomeApi.pushSettingRequest(type,1)
        // Tied to baseView's lifecycle owner, and the cast assumes pushSettingRequest returns a
        // PutRequest.
        request.bindLifecycle(baseView.getLifecycleOwner2())
        (request as PutRequest).execute(PushSwitchCallback(this, type))
    }
}
