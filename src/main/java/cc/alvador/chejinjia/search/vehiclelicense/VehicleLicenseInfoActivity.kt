/*
 * Shows a vehicle license record received through route arguments as an editable form, then
 * submits the edited record as an add-vehicle request. initArgs loads the entity, overlays any
 * saved form text and builds the shared date picker and list dialog. restoreState fills the views
 * from the entity, and initView wires the clicks. One picker serves both date fields and one
 * dialog serves both lists, so the flags isEditingRegisterDate and isChooseVehicleType decide
 * which field receives each result. initArgs must run before initView, because initView uses the
 * lateinit picker and dialog.
 */
package cc.alvador.chejinjia.search.vehiclelicense

import android.os.Bundle
import android.widget.TextView

import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialog
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialogEntity
import cc.alvador.chejinjia.search.R
import cc.alvador.chejinjia.search.api.SearchRequestFactory
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.throttleClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

import kotlinx.android.synthetic.main.search_activity_vehicle_license_info.*

import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime

class VehicleLicenseInfoActivity : MyBaseActivity() {

    /**
     * Starts as the routed entity, is overwritten by saved form text after recreation, and is
     * filled from the views again in saveVehicleLicense.
     */
    internal lateinit var vehicleLicense: VehicleLicenseEntity
    private lateinit var pvTime: TimePickerView      // 时间选择器
    /**
     * Only used to preset the picker; stays null until a date is picked or filled from the entity.
     */
    private var registerDate: Date? = null          // 上一次设置的注册时间
    private var issueDate: Date? = null             // 上一次设置的发证时间
    private var isEditingRegisterDate = true        // 是否正在编辑注册时间（false 表示发证时间）
    private lateinit var bottomChooseDialog: BottomChooseDialog // 底部列表选择框

    private var isChooseVehicleType = true      // 是否正在选择车辆类型（false 表示使用性质）

    override fun getLayoutID(): Int = R.layout.search_activity_vehicle_license_info

    /**
     * Saves the views' text rather than the entity; each key must match one read in initArgs,
     * which unwraps every string with !!.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_choose_vehicle_type", isChooseVehicleType)
        outState.putString("owner", etOwner.text.toString())
        outState.putString("brand_type", etBrandType.text.toString())
        outState.putString("vin", etVin.text.toString())
        outState.putString("engine_no", etEngineNo.text.toString())
        outState.putString("type", tvVehicleType.text.toString())
        outState.putString("use_character", tvUseCharacter.text.toString())
        outState.putString("register_date", tvRegisterDate.text.toString())
        outState.putString("issue_date", tvIssueDate.text.toString())
    }

    override fun initView() {
        super.initView()

        // With no earlier date, setDate is skipped and the picker is not reset before it is shown.
        flRegisterDate.throttleClick {
            // 初始化时间选择器
            if (null != registerDate) {
                val calendar = Calendar.getInstance()
                calendar.time = registerDate!!
                pvTime.setDate(calendar)
            }
            // Set before showing so showDate routes the picked date to the register field.
            isEditingRegisterDate = true
            pvTime.show()
        }
        flIssueDate.throttleClick {
            // 初始化时间选择器
            if (null != issueDate) {
                val calendar = Calendar.getInstance()
                calendar.time = issueDate!!
                pvTime.setDate(calendar)
            }
            isEditingRegisterDate = false
            pvTime.show()
        }
        flVehicleType.throttleClick {
            isChooseVehicleType = true
            val selected = tvVehicleType.text.toString()
            // Preselects the entry equal to the current text; if the text matches no entry,
            // nothing is preselected.
            bottomChooseDialog.setData(ResourceUtils.getStringArray(R.array.common_vehicle_type_list).map {
                BottomChooseDialogEntity(it, it == selected)
            })
            bottomChooseDialog.showDialog(supportFragmentManager)
        }
        flUseCharacter.throttleClick {
            isChooseVehicleType = false
            var selected = tvUseCharacter.text.toString()
            bottomChooseDialog.setData(ResourceUtils.getStringArray(R.array.common_vehicle_use_character_list).map {
                BottomChooseDialogEntity(it, it == selected)
            })
            bottomChooseDialog.showDialog(supportFragmentManager)
        }
        // Shared by both lists; the flag from the last click picks the target view, and position
        // is unused.
        bottomChooseDialog.setConfirmListener { position, data ->
            if (isChooseVehicleType) {
                tvVehicleType.text = data
            } else {
                tvUseCharacter.text = data
            }
        }

        btnReUpload.throttleClick {
            finish()
        }
        btnAddVehicle.throttleClick {
            saveVehicleLicense()
        }
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Watches only these six views; each gets its own watcher holding the whole array.
        bindTextWatchers(etOwner, tvVehicleType, etBrandType, etVin, etEngineNo, tvRegisterDate)
        fillViews()
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Crashes if the route carries no "vehicleLicense" parcelable.
        vehicleLicense = RouteRequest(this@VehicleLicenseInfoActivity).getParcelable("vehicleLicense")!!
        // A non-null bundle holds the saved form text, which replaces the routed values.
        if (null != bundle) {
            isChooseVehicleType = bundle.getBoolean("is_choose_vehicle_type")
            vehicleLicense.owner = bundle.getString("owner")!!
            vehicleLicense.brandType = bundle.getString("brand_type")!!
            vehicleLicense.vin = bundle.getString("vin")!!
            vehicleLicense.engineNo = bundle.getString("engine_no")!!
            vehicleLicense.type = bundle.getString("type")!!
            vehicleLicense.useCharacter = bundle.getString("use_character")!!
            // Saved text is the displayed "yyyy-MM-dd" without a time, so fillViews' 10-character
            // cut still fits.
            vehicleLicense.registerDate = bundle.getString("register_date")!!
            vehicleLicense.issueDate = bundle.getString("issue_date")!!
        }
        // Reuses a dialog fragment the manager restored, so the confirm listener set in initView
        // reaches the instance that may already be showing.
        bottomChooseDialog = (supportFragmentManager.findFragmentByTag("BottomChooseDialog") as? BottomChooseDialog)
                ?: BottomChooseDialog()
        initTimePicker()
    }

    /**
     * 根据日期，更新相应文本显示
     */
    internal fun showDate(date: Date) {
        if (isEditingRegisterDate) {
            registerDate = date
            tvRegisterDate.text = DateUtils.formatTime(date.time, "yyyy-MM-dd")
        } else {
            issueDate = date
            tvIssueDate.text = DateUtils.formatTime(date.time, "yyyy-MM-dd")
        }
    }

    /**
     * 给输入框添加文本监听器
     */
    private fun bindTextWatchers(vararg views: TextView) {
        for (view in views) {
            // Each watcher is given every bound view, not just the one it listens to.
            view.addTextChangedListener(PlateInputWatcher(this, views))
        }
    }

    /**
     * 保存数据
     */
    private fun saveVehicleLicense() {
        vehicleLicense.owner = etOwner.text.toString()
        vehicleLicense.brandType = etBrandType.text.toString()
        vehicleLicense.vin = etVin.text.toString()
        vehicleLicense.engineNo = etEngineNo.text.toString()
        vehicleLicense.type = tvVehicleType.text.toString()
        vehicleLicense.useCharacter = tvUseCharacter.text.toString()
        // Appends midnight: "2019-03-08" becomes "2019-03-08 00:00:00"; empty text gives "
        // 00:00:00".
        vehicleLicense.registerDate = tvRegisterDate.text.toString() + " 00:00:00"
        // An empty issue date leaves the entity's earlier value unchanged.
        if (tvIssueDate.text.isNotEmpty()) {
            vehicleLicense.issueDate = tvIssueDate.text.toString() + " 00:00:00"
        }
        showLoadingRes(R.string.search_vehicle_license_info_loading_add)
        // The request is bound to this activity's lifecycle; AddVehicleCallback receives the
        // result.
        SearchRequestFactory.createVehicleLicenseRequest(vehicleLicense).bindLifecycle(this@VehicleLicenseInfoActivity)
                .execute(AddVehicleCallback(this@VehicleLicenseInfoActivity))
    }

    /**
     * 初始化时间选择控件
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        // The range runs from 100 years before now up to now, so future dates cannot be chosen;
        // the initial date is now.
        pvTime = TimePickerBuilder(this, BirthdayPickListener(this@VehicleLicenseInfoActivity))
                .setRangDate(DateTime(selectedDate).minusYears(100).toCalendar(null),
                        selectedDate)
                .setDate(selectedDate)
                .build()
    }

    /**
     * 为控件填充数据
     */
    private fun fillViews() {
        // Plate number is sf followed by hphm, shown read-only.
        tvPlateNo.text = (vehicleLicense.sf + vehicleLicense.hphm)
        etOwner.setText(vehicleLicense.owner)
        etBrandType.setText(vehicleLicense.brandType)
        etVin.setText(vehicleLicense.vin)
        etEngineNo.setText(vehicleLicense.engineNo)
        tvVehicleType.text = vehicleLicense.type
        tvUseCharacter.text = vehicleLicense.useCharacter
        if (vehicleLicense.registerDate.isNotEmpty()) {
            // Keeps the date part of "yyyy-MM-dd HH:mm:ss", e.g. "2019-03-08 00:00:00" gives
            // "2019-03-08". A non-empty value shorter than 10 characters would throw.
            val date = vehicleLicense.registerDate.subSequence(0, 10)
            tvRegisterDate.text = date
            // Parsed back so the picker opens on this date.
            registerDate = Date(DateUtils.parseTime(date.toString(), "yyyy-MM-dd"))
        }
        if (vehicleLicense.issueDate.isNotEmpty()) {
            val date = vehicleLicense.issueDate.subSequence(0, 10)
            tvIssueDate.text = date
            issueDate = Date(DateUtils.parseTime(date.toString(), "yyyy-MM-dd"))
        }
        // Puts the cursor after the owner's last character.
        etOwner.setSelection(etOwner.length())
    }

    companion object
}
