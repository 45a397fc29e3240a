/*
 * Lets the user check and edit vehicle license fields before either saving them or looking the
 * vehicle up, laid out in one of three ways chosen by the enter type from the route: OCR (with the
 * license photo), VIN or hand input. initArgs reads the route arguments, lays any saved instance
 * state over vehicleInfo, and builds the choose dialog and date picker. initView and restoreState
 * both use those objects, so initArgs has to run first. restoreState then fills the matching
 * layout from vehicleInfo. One time picker and one bottom dialog serve two rows each, with a flag
 * set before showing saying which row gets the result.
 */
package cc.alvador.chejinjia.vehicle.update

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialog
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialogEntity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.lib.glide.GlideLoader
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.vehicle_activity_confirm_info.*
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

class ConfirmVehicleInfoActivity : MyBaseActivity() {

    private var isAddVehicle = false
    /**
     * Set in initArgs from the "vehicle_license_info" route parcelable; the !! there throws if it
     * is absent. It is internal so the callbacks and getVehicleInfo can read it.
     */
    internal lateinit var vehicleInfo: VehicleLicenseEntity
    private lateinit var pvTime: TimePickerView
    /**
     * Last parsed or picked dates, used to preset the picker; null leaves the picker on whatever
     * date it last held, initially today.
     */
    private var registerDate: Date? = null
    private var issueDate: Date? = null
    /**
     * Set by each date row just before pvTime.show() and read by showPickedDate to decide which
     * row a picked date belongs to.
     */
    private var isChoosingRegisterDate = false
    /**
     * Assigned in initArgs, reusing an instance found under VEHICLE_TYPE_DIALOG_TAG so that after
     * recreation the confirm listener from initView lands on that instance.
     */
    private lateinit var bottomChooseDialog: BottomChooseDialog
    /**
     * Saved in onSaveInstanceState so a dialog still open across recreation keeps writing to the
     * right row.
     */
    private var isChooseVehicleType = false

    companion object {
        private const val VEHICLE_TYPE_DIALOG_TAG = "BottomChooseDialog"

        private const val ENTER_TYPE_KEY = "enter_type"
        private const val VEHICLE_LICENSE_PHOTO_URL_KEY = "vehicle_license_photo_url"
        private const val ENTER_TYPE_OCR = 1
        private const val ENTER_TYPE_HAND_INPUT = 2
        private const val ENTER_TYPE_VIN = 3

        fun getVehicleInfo(activity: ConfirmVehicleInfoActivity) = activity.vehicleInfo

        /**
         * 车辆已添加：关闭加载框与本页
         */
        fun onVehicleAdded(activity: ConfirmVehicleInfoActivity) {
            activity.dismissLoading()
            activity.finish()
        }
    }

    /**
     * Overwritten in initArgs; ENTER_TYPE_OCR, ENTER_TYPE_HAND_INPUT and ENTER_TYPE_VIN decide
     * which layout restoreState shows and which fields initArgs and saveVehicleInfo touch.
     */
    private var enterType = ENTER_TYPE_OCR

    /**
     * 行驶证照片的URL
     */
    private var vehicleLicensePhotoUrl = ""

    override fun getLayoutID(): Int = R.layout.vehicle_activity_confirm_info

    /**
     * Every key is written whatever the enter type, but initArgs reads "owner" and "issue_date"
     * only when the type is not hand input, and "vin" only for OCR. Dates are saved as their
     * displayed yyyy-MM-dd text.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_choose_vehicle_type", isChooseVehicleType)
        outState.putString("owner", etOwner.text.toString())                               // 车主
        outState.putString("brand_type", etBrandType.text.toString())                      // 厂牌类型
        outState.putString("vin", etVin.text.toString())                                   // 车辆识别码
        outState.putString("engine_no", etEngineNo.text.toString())                        // 发动机号码
        outState.putString("type", tvVehicleType.text.toString())                          // 车辆类型
        outState.putString("use_character", tvUseCharacter.text.toString())                // 使用性质
        outState.putString("register_date", tvRegisterDate.text.toString())                // 注册日期
        outState.putString("issue_date", tvIssueDate.text.toString())                      // 发证日期
    }

    override fun initView() {
        super.initView()

        flRegisterDate.throttleClick {
            // Presets the shared picker to this row's date so it does not open on the other row's
            // last choice.
            registerDate?.let { date ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                pvTime.setDate(calendar)
            }
            isChoosingRegisterDate = true
            pvTime.show()
        }

        flIssueDate.throttleClick {
            issueDate?.let { date ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                pvTime.setDate(calendar)
            }
            isChoosingRegisterDate = false
            pvTime.show()
        }

        // Builds entries from the string array, marking as selected the one equal to the current
        // text, and reuses the single dialog. The flag must be set before showing so the confirm
        // listener targets this row.
        flVehicleType.throttleClick {
            isChooseVehicleType = true
            val current = tvVehicleType.text.toString()
            val array = ResourceUtils.getStringArray(R.array.common_vehicle_type_list)
            bottomChooseDialog.setData(array.map {
                BottomChooseDialogEntity(it, it == current)
            })
            bottomChooseDialog.showDialog(supportFragmentManager)
        }

        flUseCharacter.throttleClick {
            isChooseVehicleType = false
            val current = tvUseCharacter.text.toString()
            val array = ResourceUtils.getStringArray(R.array.common_vehicle_use_character_list)
            bottomChooseDialog.setData(array.map {
                BottomChooseDialogEntity(it, it == current)
            })
            bottomChooseDialog.showDialog(supportFragmentManager)
        }

        // The first listener argument is ignored; only the chosen text is copied into whichever
        // row isChooseVehicleType names.
        bottomChooseDialog.setConfirmListener { _, value ->
            if (isChooseVehicleType) {
                tvVehicleType.text = value
            } else {
                tvUseCharacter.text = value
            }
        }

        // When adding a vehicle, the edited fields are saved through updateVehicleLicense;
        // otherwise the vehicle is looked up by the plate parts sf and hphm without saving the
        // edits.
        btnConfirm.throttleClick {
            if (isAddVehicle) {
                // 添加车辆页面进入
                showLoadingRes(R.string.common_loading)
                // 保存修改
                saveVehicleInfo()
            } else {
                // 查询车辆信息
                queryVehicleInfo()
            }
        }
    }

    private fun queryVehicleInfo() {
        showLoadingRes(R.string.common_loading)
        VehicleApi.getVehicleDetail(vehicleInfo.sf, vehicleInfo.hphm)
                .bindLifecycle(this)
                .execute(AddVehicleCallback(this, VehicleEntity::class.java))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // By now vehicleInfo already holds any saved screen values from initArgs. For OCR and hand
        // input the layout methods rewrite every shown field from it each time.
        when (enterType) {
            ENTER_TYPE_OCR -> showVehicleLicense()
            ENTER_TYPE_VIN -> {
                showVinLayout()
                // The VIN layout shows none of these on first entry; after recreation it redisplays
                // the values saved from the screen.
                if (savedInstanceState != null) {
                    tvVehicleType.text = vehicleInfo.type
                    tvUseCharacter.text = vehicleInfo.useCharacter
                    tvRegisterDate.text = vehicleInfo.registerDate
                    tvIssueDate.text = vehicleInfo.issueDate
                    if (vehicleInfo.registerDate.isNotEmpty()) {
                        // Saved dates are already plain yyyy-MM-dd, so they are parsed directly
                        // without trimming.
                        registerDate = Date(DateUtils.parseTime(vehicleInfo.registerDate, "yyyy-MM-dd"))
                    }
                    if (vehicleInfo.issueDate.isNotEmpty()) {
                        issueDate = Date(DateUtils.parseTime(vehicleInfo.issueDate, "yyyy-MM-dd"))
                    }
                }
            }
            ENTER_TYPE_HAND_INPUT -> showBrandLayout()
        }
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        val request = RouteRequest(this)
        isAddVehicle = request.getBoolean("isAddVehicle")
        vehicleInfo = request.getParcelable<VehicleLicenseEntity>("vehicle_license_info")!!
        enterType = request.getInt(ENTER_TYPE_KEY)
        if (enterType == ENTER_TYPE_OCR) {
            vehicleLicensePhotoUrl = request.getString(VEHICLE_LICENSE_PHOTO_URL_KEY)
        }
        // Saved values replace the route values field by field. Owner and issue date are skipped
        // for hand input because those rows are hidden there, and VIN is restored only for OCR,
        // the one layout where etVin is editable.
        savedInstanceState?.let {
            isChooseVehicleType = it.getBoolean("is_choose_vehicle_type")
            if (enterType != ENTER_TYPE_HAND_INPUT) {
                vehicleInfo.owner = it.getString("owner")!!
            }
            vehicleInfo.brandType = it.getString("brand_type")!!
            if (enterType == ENTER_TYPE_OCR) {
                vehicleInfo.vin = it.getString("vin")!!
            }
            vehicleInfo.engineNo = it.getString("engine_no")!!
            vehicleInfo.type = it.getString("type")!!
            vehicleInfo.useCharacter = it.getString("use_character")!!
            vehicleInfo.registerDate = it.getString("register_date")!!
            if (enterType != ENTER_TYPE_HAND_INPUT) {
                vehicleInfo.issueDate = it.getString("issue_date")!!
            }
        }
        bottomChooseDialog = (supportFragmentManager.findFragmentByTag(VEHICLE_TYPE_DIALOG_TAG) as? BottomChooseDialog)
                ?: BottomChooseDialog()
        initTimePicker()
    }

    private fun initTimePicker() {
        val calendar = Calendar.getInstance()
        // The allowed range runs from 100 years before now up to now, so future dates cannot be
        // picked, and the picker starts on today.
        pvTime = TimePickerBuilder(this, DateSelectListener(this))
                .setRangDate(DateTime(calendar).minusYears(100).toCalendar(null), calendar)
                .setDate(calendar)
                .build()
    }

    /**
     * OCR layout: hides the read-only VIN row, loads the license photo with 12 dp rounded corners,
     * and fills every field from vehicleInfo.
     */
    private fun showVehicleLicense() {
        gone(flVinDisplay)
        flPlateNo.setBackgroundResource(R.color.common_white)
        flOwner.setBackgroundResource(R.color.common_white)

        // tvUseCharacter and tvIssueDate are not in the watched list.
        addTextWatchers(tvVehicleType, etOwner, etBrandType, etVin, etEngineNo, tvRegisterDate)

        // 行驶证照片
        GlideLoader.with(this)
                .load(vehicleLicensePhotoUrl)
                .transform(CenterCrop(), RoundedCornersTransformation(12.dpToPx(), 0))
                .into(ivVehicleLicense)

        // The plate is shown as sf followed by hphm, the same two values queryVehicleInfo sends.
        tvPlateNo.text = "${vehicleInfo.sf}${vehicleInfo.hphm}"
        etOwner.setText(vehicleInfo.owner)                          // 车主
        etBrandType.setText(vehicleInfo.brandType)                  // 厂牌类型
        etVin.setText(vehicleInfo.vin)                              // 车辆识别码
        etEngineNo.setText(vehicleInfo.engineNo)                    // 发动机号码
        tvVehicleType.text = vehicleInfo.type                       // 车辆类型
        tvUseCharacter.text = vehicleInfo.useCharacter              // 使用性质
        // Takes the first 10 characters, so a value shaped like yyyy-MM-dd HH:mm:ss keeps its
        // yyyy-MM-dd part, which is the form saveVehicleInfo pads back out. A nonempty value needs
        // at least 10 characters.
        if (vehicleInfo.registerDate.isNotEmpty()) {
            // 注册日期（去除时分秒）
            val dateStr = vehicleInfo.registerDate.subSequence(0, 10)
            tvRegisterDate.text = dateStr
            registerDate = Date(DateUtils.parseTime(dateStr.toString(), "yyyy-MM-dd"))
        }
        if (vehicleInfo.issueDate.isNotEmpty()) {
            // 发证日期（去除时分秒）
            val dateStr = vehicleInfo.issueDate.subSequence(0, 10)
            tvIssueDate.text = dateStr
            issueDate = Date(DateUtils.parseTime(dateStr.toString(), "yyyy-MM-dd"))
        }
        // Puts the cursor at the end of the owner text.
        etOwner.setSelection(etOwner.length())
    }

    /**
     * VIN layout: hides the plate, VIN input and tips rows and shows the VIN read-only. It fills
     * no other field; restoreState does that only on recreation.
     */
    private fun showVinLayout() {
        val params = llVehicleInfo.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 12.dpToPx()
        llVehicleInfo.layoutParams = params

        gone(flPlateNo, flVinInput, flTips)

        addTextWatchers(tvVehicleType, etOwner, etBrandType, etEngineNo, tvRegisterDate)

        // 车架号
        tvVin.text = vehicleInfo.vin
    }

    /**
     * Hand-input layout: also hides the owner and issue date rows, matching initArgs and
     * saveVehicleInfo, which skip those fields for this enter type.
     */
    private fun showBrandLayout() {
        val params = llVehicleInfo.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 12.dpToPx()
        llVehicleInfo.layoutParams = params

        gone(flPlateNo, flOwner, flVinInput, flIssueDate, flTips)

        addTextWatchers(tvVehicleType, etBrandType, etEngineNo, tvRegisterDate)

        // 车架号
        tvVin.text = vehicleInfo.vin
        // 厂牌类型
        etBrandType.setText(vehicleInfo.brandType)
        // 发动机号码
        etEngineNo.setText(vehicleInfo.engineNo)
        // 车辆类型
        tvVehicleType.text = vehicleInfo.type
        // 使用性质
        tvUseCharacter.text = vehicleInfo.useCharacter
        if (vehicleInfo.registerDate.isNotEmpty()) {
            // 注册日期（去除时分秒）
            val dateStr = vehicleInfo.registerDate.subSequence(0, 10)
            tvRegisterDate.text = dateStr
            registerDate = Date(DateUtils.parseTime(dateStr.toString(), "yyyy-MM-dd"))
        }
        etBrandType.setSelection(etBrandType.length())
    }

    /**
     * Copies the screen back into vehicleInfo before sending. Dates get " 00:00:00" appended, so
     * yyyy-MM-dd becomes yyyy-MM-dd 00:00:00. Owner and issue date are taken only outside hand
     * input, and the issue date only when one is shown.
     */
    private fun saveVehicleInfo() {
        vehicleInfo.brandType = etBrandType.text.toString()                                 // 厂牌类型
        vehicleInfo.engineNo = etEngineNo.text.toString()                                   // 发动机号码
        vehicleInfo.type = tvVehicleType.text.toString()                                    // 车辆类型
        vehicleInfo.useCharacter = tvUseCharacter.text.toString()                           // 使用性质
        vehicleInfo.registerDate = "${tvRegisterDate.text} 00:00:00"                        // 注册日期,（用户选中的时间加默认的时间补充完整）

        if (enterType == ENTER_TYPE_OCR) {
            // OCR识别进入的时候需要对OCR信息进行处理
            vehicleInfo.vin = etVin.text.toString()                                             // 车辆识别码
        }
        // 除ENTER_TYPE_HAND_INPUT以外的入口都需要处理车主和发证日期
        if (enterType != ENTER_TYPE_HAND_INPUT) {
            vehicleInfo.owner = etOwner.text.toString()                                         // 车主
            if (tvIssueDate.text.isNotEmpty()) {
                vehicleInfo.issueDate = "${tvIssueDate.text} 00:00:00"                          // 发证日期,（用户选中的时间加默认的时间补充完整）
            }
        }
        // The second argument is true only for OCR entry; vehicleLicensePhotoUrl is set from the
        // route only in that case.
        VehicleApi.updateVehicleLicense(vehicleInfo, enterType == ENTER_TYPE_OCR, vehicleLicensePhotoUrl)
                .bindLifecycle(this)
                .execute(UpdateVehicleCallback(this, TopVehicleInfoEntity::class.java))
    }

    /**
     * 显示所选的日期字符串
     */
    internal fun showPickedDate(date: Date) {
        // Keeps the Date so the next opening of this row presets the picker to it, and shows it as
        // yyyy-MM-dd.
        if (isChoosingRegisterDate) {
            registerDate = date
            tvRegisterDate.text = DateUtils.formatTime(date.time, "yyyy-MM-dd")
        } else {
            issueDate = date
            tvIssueDate.text = DateUtils.formatTime(date.time, "yyyy-MM-dd")
        }
    }

    /**
     * Each listed view gets its own RequiredFieldsWatcher built with the whole list, so editing
     * any one of them hands the watcher every field in the group.
     */
    private fun addTextWatchers(vararg views: TextView) {
        views.forEach {
            it.addTextChangedListener(RequiredFieldsWatcher(this, *views))
        }
    }

}
