/*
 * Drives a screen for adding or editing a vehicle contact: name, phone, a province/city/district
 * choice from a three-level picker, an address detail and an owner switch. initArgs reads the
 * contact, owner and mode from route params, and initView builds the picker, fills the form and
 * loads the address lists asynchronously. When loading finishes, an AddressSelection is posted
 * whose observer in initListener feeds the picker, so optionsPickerView must exist before a value
 * is delivered. Picks come back as three indices in setAddressSelection, and readInputFields later
 * resolves them into names. Back, close-menu-free exits and save all compare the form against the
 * original contact through isFormChanged before finishing, saving or prompting.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import cc.alvador.chejinjia.common.tool.AddressLoader
import cc.alvador.chejinjia.common.tool.InputValidator
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.PromptDialog
import cc.alvador.chejinjia.common.widget.MiniProgramRightMenu
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.VehicleDescriptionDialog
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.chejinjia.receptionvehicle.entity.ContactEntity
import cc.alvador.chejinjia.receptionvehicle.entity.OwnerEntity
import cc.alvador.chejinjia.receptionvehicle.request.VehicleRequests
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.kyleduo.switchbutton.SwitchButton
import java.util.ArrayList

/**
 * 联系人
 */
class ContactActivity : MyBaseActivity() {

    /**
     * Assigned in initArgs, reusing a dialog already registered under its tag in the fragment
     * manager, so it is ready before the right menu's more button can be clicked.
     */
    private lateinit var descriptionDialog: VehicleDescriptionDialog

    /**
     * The contact being edited; source of the original values in isFormChanged, of the masked
     * values compared in saveContact, and of the id used for update and delete.
     */
    private var contactEntity: ContactEntity? = null
    /**
     * Its name replaces the name field when the owner switch is turned on, and its certType and
     * name decide in refreshOwnerState whether the switch is offered.
     */
    internal var ownerEntity: OwnerEntity? = null
    /**
     * Selects addContact over updateContact, hides the delete button, and makes the picker start
     * at the first entry of each level.
     */
    private var isAddMode = false
    /**
     * Only consulted when the owner qualifies in refreshOwnerState; true hides the owner switch.
     */
    private var hasOwner: Boolean = false

    // 是否开启车主
    private var ownerOpenState: Int = 0

    /**
     * Only read in addContact, where it is sent as isSyr; nothing in this class assigns it, so it
     * keeps its initial 0.
     */
    private var contactSource = 0

    /**
     * Filled from the "sf" route param and passed to addContact as its first id; routeIdCert comes
     * from "hphm" and is passed as driverId.
     */
    private var routeId = ""
    private var routeIdCert = ""

    override fun getLayoutID(): Int {
        return R.layout.reception_vehicle_contact_activity
    }

    // 地址选择器
    private lateinit var optionsPickerView: OptionsPickerView<String>

    // 省份列表
    private lateinit var provinceList: ArrayList<String>

    // 城市列表
    private lateinit var cityList: ArrayList<ArrayList<String>>

    // 地区列表
    private lateinit var districtList: ArrayList<ArrayList<ArrayList<String>>>

    // 选中的省份
    private var provinceSelectedIndex: Int = -1
    // 选中的城市
    private var citySelectedIndex: Int = -1
    // 选中的地区
    private var districtSelectedIndex: Int = -1

    // 选中的地址
    private val selectedAddressText = MutableLiveData<String>()

    /**
     * 地址选择数据类，用于封装地址选择相关数据
     */
    class AddressSelection(
        val provinceList: ArrayList<String>,
        val cityList: ArrayList<ArrayList<String>>,
        val districtList: ArrayList<ArrayList<ArrayList<String>>>,
        val provinceIndex: Int,
        val cityIndex: Int,
        val districtIndex: Int
    )

    // 地址选择相关数据
    private val addressSelectionLiveData = MutableLiveData<AddressSelection>()

    /**
     * Trimmed snapshots written by readInputFields; saveContact may blank them when they still
     * hold the masked server value.
     */
    private var inputName: String = ""
    private var inputPhone: String = ""

    /**
     * Resolved from the picker indices by readInputFields; they stay empty until some index is no
     * longer -1, which happens only after the address lists have loaded.
     */
    private var selectedProvince: String = ""
    private var selectedCity: String = ""
    private var selectedArea: String = ""

    /**
     * Trimmed copy of the address-detail field, refreshed by readInputFields.
     */
    private var inputAddressDetail: String = ""

    /**
     * Registers every click, text, touch and LiveData listener; the LiveData observers are bound
     * to this activity's lifecycle through observe(this).
     */
    override fun initListener() {
        super.initListener()

        CustomTextView.bindWatchers(
            findViewById(R.id.etName),
            findViewById(R.id.etPhone),
            findViewById(R.id.etPleaseChoice),
            findViewById(R.id.etAddressDetails)
        )

        // 点击内容区域后隐藏键盘
        findViewById<LinearLayout>(R.id.llContent).throttleClick {
            KeyboardUtils.hideKeyboard(this@ContactActivity, findViewById<EditText>(R.id.etName))
        }

        // 处理关闭按钮点击事件
        ReceptionEvents.closeEvent().observe(this) {
            // The right menu's close button posts this event instead of finishing directly, so
            // this observer is what ends the screen on close.
            finish()
        }

        findViewById<ImageView>(R.id.ivBack).throttleClick {
            // Same unsaved-changes check as the hardware back key in onKeyDown, so both exits
            // behave alike.
            if (isFormChanged()) {
                showSavePromptDialog()
            } else {
                finish()
            }
        }

        findViewById<MiniProgramRightMenu>(R.id.rightMenu).setOnMoreClick {
            descriptionDialog.showDialog(
                supportFragmentManager
            )
        }

        // Posting to the shared close event lets every observer of ReceptionEvents.closeEvent
        // react, this activity included.
        findViewById<MiniProgramRightMenu>(R.id.rightMenu).setOnCloseClick { ReceptionEvents.closeEvent().post(Unit) }

        // 处理车主开关状态变化
        findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn).setOnCheckedChangeListener { _, is_open ->
            updateOnOwnerSwitchChecked(is_open)
        }

        // 保存按钮点击事件
        findViewById<CustomTextView>(R.id.tvSaveOne).throttleClick {
            // An unchanged form finishes without any request; isFormChanged also refreshes the
            // input snapshot that saveContact then reads.
            if (isFormChanged()) {
                saveContact()
            } else {
                finish()
            }
        }

        // 删除按钮点击事件
        findViewById<CustomTextView>(R.id.tvDelete).throttleClick {
            showDeletePromptDialog()
        }

        // 选择省市区
        findViewById<EditText>(R.id.etPleaseChoice).throttleClick {
            // Each text field is passed so the keyboard is closed whichever one had focus before
            // the picker dialog opens.
            KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.etName))
            KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.etPhone))
            KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.etAddressDetails))
            // Built in initView; its lists are supplied only once the address data arrives through
            // addressSelectionLiveData.
            optionsPickerView.show()
        }

        // 设置地址显示
        selectedAddressText.observe(this) {
            // Receives the text built in setAddressSelection, so the field shows the picked
            // address immediately while names are resolved later.
            findViewById<EditText>(R.id.etPleaseChoice).setText(it)

            // 更新文本样式
            updateTextStyle(findViewById<EditText>(R.id.etPleaseChoice))
        }

        // 设置选择项的地址数据
        addressSelectionLiveData.observe(this) {
            // Lists are set before the selection, so the indices refer to these lists; for example
            // 0, 0, 0 selects the first province, its first city and that city's first district.
            optionsPickerView.setPicker(it.provinceList, it.cityList, it.districtList)
            optionsPickerView.setSelectOptions(it.provinceIndex, it.cityIndex, it.districtIndex)
        }

        // 姓名清除按钮点击事件
        setTextNameChangedListener(findViewById<EditText>(R.id.etName), findViewById<ImageView>(R.id.ivClearName))

        // 手机号码清除按钮点击事件
        setTextChangedListener(findViewById<EditText>(R.id.etPhone), findViewById<ImageView>(R.id.ivClearPhone))

        // 详细地址清除按钮点击事件
        setTextChangedListener(findViewById<EditText>(R.id.etAddressDetails), findViewById<ImageView>(R.id.ivClearAddress))

        // 处理触摸事件
        initTouchListeners()
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)

        // All route params are read once here; the form and mode flags below depend on them in
        // initView.
        val params = RouteParams(this)
        routeId = params.getString("sf")
        routeIdCert = params.getString("hphm")
        // Both parcelables are required: the !! operator throws NullPointerException if either
        // param is absent.
        contactEntity = params.getParcelable<ContactEntity>("contact_info")!!
        ownerEntity = params.getParcelable<OwnerEntity>("owner_info")!!
        isAddMode = params.getBoolean("is_add", false)
        hasOwner = params.getBoolean("is_have_owner", false)
        // After a recreation the fragment manager may already hold this dialog under the tag, so
        // that instance is reused rather than creating a second one.
        descriptionDialog = supportFragmentManager.findFragmentByTag("ReceptionVehicleDescriptionDialog") as? VehicleDescriptionDialog
            ?: VehicleDescriptionDialog()

    }

    override fun initView() {
        super.initView()

        // Status bar gets the gray page color with dark icons.
        StatusBarUtils.setStatusBarColorRes(this, R.color.common_gray_EF)

        StatusBarUtils.setStatusBarDark(window, true)

        // 初始化地址选择器
        initAddressPicker()

        // 初始化表单数据
        fillForm(contactEntity)

        // 更新车主相关UI状态
        refreshOwnerState()

        // 根据模式更新删除按钮状态
        updateDeleteButton()

        // 加载地址数据
        AddressLoader
            .loadAll { provinces, cities, districts ->
                provinceList = provinces
                // The lateinit lists are assigned only in this callback; readInputFields and
                // selectAddressFromEntity index them only after this point.
                cityList = cities
                districtList = districts

                // 如果是编辑模式，设置已选择的地址
                if (contactEntity != null && !isAddMode) {
                    contactEntity?.let { entity ->
                        // 根据联系人信息选择对应的地址
                        if (entity.province.isEmpty())
                            // An empty province leaves the three indices at -1, so the selected
                            // names stay empty and still match the contact's empty province in
                            // isFormChanged.
                            addressSelectionLiveData.postValue(AddressSelection(provinceList, cityList, districtList, 0, 0, 0))
                        else
                            selectAddressFromEntity(entity)
                    }
                } else {
                    // 新增模式，重置选择
                    addressSelectionLiveData.postValue(AddressSelection(provinceList, cityList, districtList, 0, 0, 0))
                }
            }
    }

    /**
     * 初始化表单数据
     * @param entity 联系人实体
     */
    private fun fillForm(entity: ContactEntity?) {
        // With no contact the owner switch is simply switched off and every field keeps its
        // default text.
        if (entity == null) {
            // 无联系人信息时关闭车主开关
            setOwnerSwitch(false)
        } else {
            // 填充现有数据
            with(entity) {

                // Example: province "A", city "" gives "A"; city "B" with area "" uses the
                // province-city format; all three set uses the three-part format.
                val displayText = when {
                    city.isEmpty() -> province
                    area.isEmpty() -> String.format(ResourceUtils.getString(R.string.user_add_address_province_city), province, city)
                    else -> String.format(
                        ResourceUtils.getString(R.string.user_add_address_province_city_district), province, city, area
                    )
                }

                // The picker field shows this composed text; the three text fields below get
                // trimmed values.
                findViewById<EditText>(R.id.etPleaseChoice).setText(displayText)
                findViewById<EditText>(R.id.etAddressDetails).setText(addressDetail.trim())
                findViewById<EditText>(R.id.etName).setText(name.trim())
                findViewById<EditText>(R.id.etPhone).setText(phone.trim())

                // 更新清除按钮状态
                updateClearButton(findViewById<EditText>(R.id.etName), findViewById<ImageView>(R.id.ivClearName))

                // Each clear button is shown only when its field holds non-blank text, and the
                // typeface follows the same empty/non-empty rule.
                updateClearButton(findViewById<EditText>(R.id.etPhone), findViewById<ImageView>(R.id.ivClearPhone))

                // 更新文本控件样式
                updateTextStyle(findViewById<EditText>(R.id.etPleaseChoice))

                // 更新清除按钮状态
                updateClearButton(findViewById<EditText>(R.id.etAddressDetails), findViewById<ImageView>(R.id.ivClearAddress))

                // 设置车主开关状态
                setOwnerSwitch(isOwner == 1)
            }
        }
    }

    /**
     * 更新车主开关状态
     * @param isOpen 是否开启
     */
    private fun updateOnOwnerSwitchChecked(isOpen: Boolean) {
        // Runs only on a user toggle; programmatic changes go through setOwnerSwitch, which does
        // not fire this listener.
        if (isOpen) {
            findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn).setBackColorRes(R.color.common_green_07)
            // 开启状态下显示车主信息
            ownerEntity?.let { owner ->
                findViewById<EditText>(R.id.etName).setText(owner.name)
                // Cursor goes to the end of the inserted name; turning the switch off restores the
                // contact's own name the same way.
                findViewById<EditText>(R.id.etName).setSelection(owner.name.length)
            }
        } else {
            findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn).setBackColorRes(R.color.common_gray_E1)
            // 关闭状态下显示联系人信息
            contactEntity?.let { contact ->
                findViewById<EditText>(R.id.etName).setText(contact.name)
                findViewById<EditText>(R.id.etName).setSelection(contact.name.length)
            }
        }
        // Stored as 1 or 0 so isFormChanged can compare it directly with entity.isOwner; toggling
        // on and back off restores both name and state, leaving the form unchanged.
        ownerOpenState = if (isOpen) {
            1
        } else {
            0
        }
    }

    /**
     * 保存联系人信息
     * 处理表单验证和数据保存
     */
    private fun saveContact() {
        // 姓名验证
        val isValidName = inputName.contains("*") || inputName.isEmpty() || InputValidator.isChineseName(inputName)
        // A name containing "*" is taken as the masked server value and skips validation, and an
        // empty name also passes; an invalid name returns without sending any request.
        if (!isValidName) {
            return
        }

        // 手机号验证
        val isValidPhone = inputPhone.contains("*") || inputPhone.isEmpty() || InputValidator.isValidPhoneLength(inputPhone)
        // Same rule for the phone: masked or empty passes, otherwise only the length check from
        // InputValidator applies.
        if (!isValidPhone) {
            return
        }

        // 地址信息验证
        val addressText = findViewById<EditText>(R.id.etPleaseChoice).text.toString()
        // Relies on the snapshot taken by isFormChanged just before; for example only a
        // one-character address detail gives 1 and the save proceeds, while all fields empty gives
        // 0 and shows an error.
        val totalContentLength = inputName.length + inputPhone.length + addressText.length +
                inputAddressDetail.length
        if (totalContentLength == 0) {
            showErrorRes(R.string.reception_vehicle_content_is_empty)
            return
        }

        // 处理脱敏数据
        if (inputName.contains("*") && inputName == contactEntity!!.name) {
            inputName = ""
        }
        if (inputPhone.contains("*") && inputPhone == contactEntity!!.phone) {
            inputPhone = ""
        }

        // Add uses the ids from the route params; update uses the contact's own id and idCert.
        if (isAddMode) {
            addContact(routeId, routeIdCert)
        } else {
            contactEntity?.apply { updateContact(id, idCert) }
        }
    }

    /**
     * 删除联系人
     * @param contactId 联系人ID
     */
    private fun deleteContact(contactId: Int) {
        // A loading indicator is shown before the request; the result goes to
        // ContactDeleteCallback, which receives this activity.
        showLoadingRes(R.string.common_loading)
        val request = VehicleRequests.driverDetailRequest(contactId)
        request.bindLifecycle(this)
        request.execute(ContactDeleteCallback(this))
    }

    /**
     * 显示删除确认对话框
     */
    private fun showDeletePromptDialog() {
        // The dialog cannot be dismissed by back or outside touch, so only its two buttons close
        // it.
        val promptDialog = PromptDialog.PromptDialogBuilder()
        promptDialog.setCancelable(false)
        promptDialog.setCanceledOnTouchOutside(false)
        promptDialog.setTitleRes(R.string.reception_vehicle_is_delete_contact_title)
        promptDialog.setMessageRes(R.string.reception_vehicle_is_delete_contact_message)
        promptDialog.setNegativeButton(R.string.common_negative)
        promptDialog.setPositiveButton(R.string.common_positive) {
            // Nothing is sent if there is no contact to delete.
            contactEntity?.let { deleteContact(it.id) }
        }
        promptDialog.show(supportFragmentManager)
    }

    /**
     * 显示保存提示对话框
     * 当表单有未保存的修改时提示用户
     */
    private fun showSavePromptDialog() {
        val promptDialog = PromptDialog.PromptDialogBuilder()
        promptDialog.setCancelable(false)
        promptDialog.setCanceledOnTouchOutside(false)
        promptDialog.setTitleRes(R.string.common_prompt)
        promptDialog.setMessageRes(R.string.reception_vehicle_is_give_up_enter_info)
        promptDialog.setNegativeButton(R.string.common_negative)
        // Confirming discards the edits and finishes; the negative button keeps the user on the
        // form.
        promptDialog.setPositiveButton(R.string.common_positive) { finish() }
        promptDialog.show(supportFragmentManager)
    }

    /**
     * 初始化地址选择器
     * 这里只是初始化选择器本身，具体的数据在地址加载完成后设置
     */
    private fun initAddressPicker() {
        // The listener receives this activity; picked indices are applied through
        // setAddressSelection.
        val pickerViewBuilder = OptionsPickerBuilder(this, ContactPickerListener(this))

        // 配置选择器样式
        with(pickerViewBuilder) {
            setTitleBgColor(ResourceUtils.getColor(R.color.common_white))
            setTitleColor(ResourceUtils.getColor(R.color.common_black_17))
            setSubCalSize(14)
            setContentTextSize(14)
            setTextColorOut(ResourceUtils.getColor(R.color.common_gray_9D))
            setTitleText(ResourceUtils.getString(R.string.reception_vehicle_select_address))
            setTextColorCenter(ResourceUtils.getColor(R.color.common_green_07))
            // Dialog mode makes the builder create a Dialog, which is what the block below
            // customizes.
            isDialog(true)
        }

        optionsPickerView = pickerViewBuilder.build()
        val dialog = optionsPickerView.dialog
        if (dialog != null) {
            val viewGroup = optionsPickerView.dialogContainerLayout
            // The container fills the width at the bottom with no side margins, and the dialog
            // window itself is widened to match.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            viewGroup.layoutParams = layoutParams
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val params = dialogWindow.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = params
            }

            // rv_topbar is the picker's title bar; a 65x32 dp green rounded view is added at its
            // end, vertically centered, 20 dp from the edge.
            val tvTopBar = optionsPickerView.dialogContainerLayout.findViewById<RelativeLayout>(R.id.rv_topbar)

            val view = View(AppHelper.context)
            view.setBackgroundResource(R.drawable.common_rect_green07_radius_16)
            val topPrams =
                RelativeLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.dp_65), ResourceUtils.getDimensionPixelSize(R.dimen.dp_32))
            topPrams.addRule(RelativeLayout.ALIGN_PARENT_END)
            topPrams.addRule(RelativeLayout.CENTER_VERTICAL)
            topPrams.marginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.dp_20)
            view.layoutParams = topPrams
            tvTopBar.addView(view)

            tvTopBar.setBackgroundResource(R.drawable.reception_vehicle_rect_gray_f5_top_10_bottom_0)

            // Submit button gets 38 dp end padding, the gray top-rounded background is applied to
            // the bar, and the window slides in from the bottom.
            optionsPickerView.dialogContainerLayout.findViewById<Button>(R.id.btnSubmit).setPaddingRelative(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp_38), 0)

            dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)
            dialog.window?.setGravity(Gravity.BOTTOM)

        }
    }

    /**
     * 处理触摸事件
     */
    private fun initTouchListeners() {
        // 姓名输入框
        findViewById<EditText>(R.id.etName).setOnTouchListener(ContactNameTouchListener(this))
        // 手机号输入框
        findViewById<EditText>(R.id.etPhone).setOnTouchListener(ContactPhoneTouchListener(this))
    }

    /**
     * 更新车主相关UI状态
     */
    private fun refreshOwnerState() {
        // Cases are tried in order: a contact that is already the owner always shows the switch;
        // otherwise an owner with certType 1 and a non-empty name shows it only when hasOwner is
        // false; otherwise it is hidden. Example: isOwner 0, certType 1, name "X", hasOwner true
        // gives hidden.
        when {
            // 联系人为车主时显示开关
            contactEntity?.isOwner == 1 -> updateOwnerTags(true)
            // 车主证件类型为1且姓名不为空时，尚无车主则显示开关
            ownerEntity?.let { it.certType == 1 && it.name?.isNotEmpty() == true } == true -> updateOwnerTags(!hasOwner)
            // 默认隐藏
            else -> updateOwnerTags(false)
        }
    }

    /**
     * 更新删除按钮状态
     * 新增模式下隐藏删除按钮，编辑模式下显示
     */
    private fun updateDeleteButton() {
        // Delete is offered only when editing an existing contact.
        val tvDelete = findViewById<CustomTextView>(R.id.tvDelete)
        if (isAddMode) {
            gone(tvDelete)
        } else {
            visible(tvDelete)
        }
    }

    /**
     * 检查表单是否有修改
     * @return true: 有修改, false: 无修改
     */
    private fun isFormChanged(): Boolean {
        // Re-reads every field first, so callers such as the save button can use the fresh
        // snapshot afterwards.
        readInputFields()
        // The stored name is trimmed before comparing while the other stored fields are compared
        // as they are; a name differing only by surrounding spaces therefore counts as unchanged.
        contactEntity?.let { entity ->
            return !(entity.name.trim() == inputName && entity.phone == inputPhone && entity.province == selectedProvince && entity.city == selectedCity &&
                    entity.area == selectedArea && entity.addressDetail == inputAddressDetail && entity.isOwner == ownerOpenState)
        }
        // Without an original contact any state counts as changed, so leaving always prompts.
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 处理返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFormChanged()) {
                showSavePromptDialog()
            } else {
                finish()
            }
            // Returning true consumes the back key so super does not also finish the activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 更新清除按钮状态
     * @param editText 输入框
     * @param clearButton 清除按钮
     */
    private fun updateClearButton(editText: EditText, clearButton: ImageView) {
        // Text is trimmed before the check; the cursor moves to the trimmed length, so "ab " puts
        // it at 2.
        val text = editText.text.toString().trim()
        if (text.isEmpty()) {
            gone(clearButton)
            CustomTextView.applyTypeface(editText, 2)
        } else {
            visible(clearButton)
            editText.setSelection(text.length)
            CustomTextView.applyTypeface(editText, 1)
        }
    }

    /**
     * 更新文本样式
     * @param editText 文本输入框
     */
    private fun updateTextStyle(editText: EditText) {
        // Same typeface rule as updateClearButton, without a clear button or cursor change.
        if (editText.text.toString().trim().isEmpty()) {
            CustomTextView.applyTypeface(editText, 2)
        } else {
            CustomTextView.applyTypeface(editText, 1)
        }
    }

    /**
     * 设置车主开关状态
     * @param isOpen 是否开启
     */
    internal fun setOwnerSwitch(isOpen: Boolean) {
        // Used for programmatic setup; unlike updateOnOwnerSwitchChecked it leaves the name field
        // untouched.
        if (isOpen) {
            findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn).setBackColorRes(R.color.common_green_07)
        } else {
            findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn).setBackColorRes(R.color.common_gray_E1)
        }
        ownerOpenState = if (isOpen) {
            1
        } else {
            0
        }
        // setCheckedNoEvent changes the switch without calling its change listener, so
        // updateOnOwnerSwitchChecked does not run and overwrite the name.
        findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn).setCheckedNoEvent(isOpen)
    }

    /**
     * 读取输入框数据
     */
    private fun readInputFields() {
        // Text fields are trimmed here, which is why isFormChanged compares against trimmed input.
        inputName = findViewById<EditText>(R.id.etName).text.toString().trim()
        inputPhone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
        inputAddressDetail = findViewById<EditText>(R.id.etAddressDetails).text.toString().trim()

        // An index of -1 means nothing picked yet, and the previous name is kept.
        if (provinceSelectedIndex != -1) {
            selectedProvince = provinceList[provinceSelectedIndex]
        }
        if (citySelectedIndex != -1) {
            // Uses provinceSelectedIndex as the outer index; both setters always assign the
            // province index together with the city index.
            selectedCity = cityList[provinceSelectedIndex][citySelectedIndex]
        }
        if (provinceSelectedIndex != -1 && citySelectedIndex != -1) {
            // A city with no districts resolves to an empty area; for example province 2, city 0
            // with an empty district list gives "".
            selectedArea = if (districtList[provinceSelectedIndex][citySelectedIndex].isEmpty()) {
                ""
            } else {
                districtList[provinceSelectedIndex][citySelectedIndex][districtSelectedIndex]
            }
        }
    }

    /**
     * 根据联系人信息选择地址
     * @param entity 联系人实体
     */
    private fun selectAddressFromEntity(entity: ContactEntity) {
        // Unmatched names fall back to index 0, the first entry of each list, rather than -1.
        if (provinceSelectedIndex == -1) provinceSelectedIndex = 0
        if (citySelectedIndex == -1) citySelectedIndex = 0
        if (districtSelectedIndex == -1) districtSelectedIndex = 0

        // The loop does not stop at a match, so the last equal entry wins.
        for ((index, value) in provinceList.withIndex()) {
            if (entity.province == value) {
                provinceSelectedIndex = index
            }
        }

        // Cities are searched only within the province chosen above; if the province was not
        // found, the first province's cities are searched.
        for ((index, value) in cityList[provinceSelectedIndex].withIndex()) {
            if (entity.city == value) {
                citySelectedIndex = index
            }
        }
        val districts = districtList[provinceSelectedIndex][citySelectedIndex]
        // An empty district list leaves districtSelectedIndex as it was, 0 or an earlier value.
        if (districts.isNotEmpty()) {
            for ((index, value) in districts.withIndex()) {
                if (entity.area == value) {
                    districtSelectedIndex = index
                }
            }
        }

        // 设置选择项的地址数据
        addressSelectionLiveData.postValue(
            AddressSelection(
                provinceList = provinceList,
                cityList = cityList,
                districtList = districtList,
                provinceIndex = provinceSelectedIndex,
                cityIndex = citySelectedIndex,
                districtIndex = districtSelectedIndex
            )
        )
    }

    /**
     * 是否能修改车主
     * @param isEditable 是否能修改车主
     */
    private fun updateOwnerTags(isEditable: Boolean) {
        // The tag and the switch are always shown or hidden together.
        if (isEditable) {
            visible(findViewById<CustomTextView>(R.id.tvOwnerTag), findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn))
        } else {
            gone(findViewById<CustomTextView>(R.id.tvOwnerTag), findViewById<SwitchButton>(R.id.isOwnerOpenSwitchBtn))
        }
    }

    /**
     * 添加联系人
     */
    private fun addContact(id: String, driverId: String) {
        // Every value sent comes from the snapshot prepared by isFormChanged and saveContact;
        // ownerOpenState is sent as isOwner.
        showLoadingRes(R.string.common_loading)
        val request = VehicleRequests.saveDriverRequest(
            id,
            driverId,
            inputName,
            phone = inputPhone,
            province = selectedProvince,
            city = selectedCity,
            area = selectedArea,
            addressDetails = inputAddressDetail,
            isSyr = contactSource,
            isOwner = ownerOpenState
        )
        request.bindLifecycle(this)
        request.execute(ContactSaveCallback(this))
    }

    /**
     * 更新联系人
     * @param id 联系人ID
     * @param idCert 联系人证件信息
     */
    private fun updateContact(id: Int, idCert: String) {
        // Same fields as addContact, but keyed by the contact's id and idCert, with the result
        // handled by ContactSaveCallback2.
        showLoadingRes(R.string.common_loading)
        val request = VehicleRequests.updateDriverRequest(
            id,
            inputName,
            idCert,
            phone = inputPhone,
            province = selectedProvince,
            city = selectedCity,
            area = selectedArea,
            addressDetails = inputAddressDetail,
            isOwner = ownerOpenState
        )
        request.bindLifecycle(this)
        request.execute(ContactSaveCallback2(this))

    }

    /**
     * 设置选中的地址
     * @param options1 省份索引
     * @param option2 城市索引
     * @param options3 地区索引
     */
    internal fun setAddressSelection(options1: Int, option2: Int, options3: Int) {
        //返回的分别是三个级别的选中位置
        provinceSelectedIndex = options1
        // Only the indices are stored here; the province, city and area names are resolved later
        // by readInputFields.
        citySelectedIndex = option2
        districtSelectedIndex = options3

        // An empty city string shows only the province; an empty district list shows province and
        // city; otherwise all three, for example indices 1, 0, 0 with a city and districts give
        // the three-part text.
        val city = cityList[provinceSelectedIndex][citySelectedIndex]
        selectedAddressText.value = when {
            city.isEmpty() -> provinceList[provinceSelectedIndex]
            districtList[provinceSelectedIndex][citySelectedIndex].isEmpty() -> String.format(
                ResourceUtils.getString(R.string.user_add_address_province_city),
                provinceList[provinceSelectedIndex],
                cityList[provinceSelectedIndex][citySelectedIndex]
            )

            else -> String.format(
                ResourceUtils.getString(R.string.user_add_address_province_city_district),
                provinceList[provinceSelectedIndex],
                cityList[provinceSelectedIndex][citySelectedIndex],
                districtList[provinceSelectedIndex][citySelectedIndex][districtSelectedIndex],
            )
        }
    }

    /**
     * 添加姓名相关监听器
     */
    private fun setTextNameChangedListener(etEditText: EditText, clearView: ImageView) {
        // The name field uses its own watcher type, while phone and address detail share
        // ContactInputWatcher.
        etEditText.addTextChangedListener(ContactNameWatcher(this, clearView))

        clearView.throttleClick {
            // Clearing through setText also notifies the watcher added above, just like typing.
            etEditText.setText("")
        }
    }

    /**
     * 绑定清除按钮事件
     * @param etEditText 文本输入框
     * @param clearView 清除按钮
     */
    private fun setTextChangedListener(etEditText: EditText, clearView: ImageView) {
        // 添加输入监听器
        etEditText.addTextChangedListener(ContactInputWatcher(this, clearView))

        // 清除按钮点击
        clearView.throttleClick {
            // setText("") notifies the ContactInputWatcher added above, as typing does.
            etEditText.setText("")
        }
    }

    companion object
}
