/*
 * Lets the user add a driver to a vehicle, or edit an existing one, and saves the result through
 * VehicleApi. Route arguments fill the identifier fields and choose the mode. In edit mode the
 * current driver is loaded, and hasDriver records whether a name and ID number already exist; if
 * so, those two fields are locked and their checks are skipped. On save, submit validates the form
 * and sends it to addDriver or updateDriver. For server codes 1425 and 1426, handleError can offer
 * a retry through submit(true), which sends only the contact fields.
 */
package cc.alvador.chejinjia.vehicle.owner

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import cc.alvador.chejinjia.common.network.request.callback.MessageCallback
import cc.alvador.chejinjia.common.network.request.callback.ModelCallback
import cc.alvador.chejinjia.common.error.ApiError
import cc.alvador.chejinjia.common.view.dialog.CommonDialog
import cc.alvador.chejinjia.common.widget.load.extension.showLoading
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.bean.VehicleOwnerDetail
import cc.alvador.lib.ext.UiUtils
import cc.alvador.lib.ext.click
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.Validator
import cc.alvador.lib.route.RouteArguments
import cc.alvador.lib.route.extension.argument.readBoolean
import cc.alvador.lib.route.extension.argument.readString
import cc.alvador.lib.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_vehicle_owner_and_driver_add_driver.*

class VehicleOwnerAndDriverAddDriverActivity : BaseActivity() {
    private var isModify = false //是否是修改
    // Set to true only in loadDriverInfo, when the loaded driver has both a non-empty name and a
    // non-empty idcert; while it stays false, submit validates any name or ID number the user
    // types.
    private var hasDriver = false //是否存在驾驶证
    private var sourceSf = ""
    private var plateNumber = ""
    // Used by getDriverInfo and updateDriver; addDriver identifies the vehicle by sourceSf and
    // plateNumber instead.
    private var driverId = ""

    override fun getLayoutID() = R.layout.activity_vehicle_owner_and_driver_add_driver

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // isModify is read here and later consulted by initWithBundle for the title and by
        // initListeners to decide whether to load the driver.
        val extras = RouteArguments(this)
        sourceSf = extras.readString("sf")
        plateNumber = extras.readString("hphm")
        isModify = extras.readBoolean("isModify")
        driverId = extras.readString("driverId")
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        super.initWithBundle(savedInstanceState)
        if (isModify) {
            titleLayout.setTitle("修改驾驶人信息")
        }
        titleLayout.setRightText("保存")
        // Each edit box gets its own clear button that follows its text.
        bindClearButton(etNickName, ivNickNameDelete)
        bindClearButton(etPhone, ivPhoneDelete)
        bindClearButton(etMark, ivMarkDelete)
        bindClearButton(etName, ivNameDelete)
        bindClearButton(etIdcard, ivIdcardDelete)
    }

    override fun initViews() {
        super.initViews()
        titleLayout.setOnLeftClickListener { finish() }
        titleLayout.setOnRightClickListener { submit(false) }
        // Retrying re-runs initListeners, which calls loadDriverInfo again in edit mode; in add
        // mode the retry does nothing beyond the base listeners.
        loadStatusLayout.setOnErrorFunButtonClickListener { initListeners() }
    }

    override fun initListeners() {
        super.initListeners()
        if (isModify) {
            loadDriverInfo()
        }
    }

    /**
     *
     * @param etText 编辑框
     * @param ivDelete 删除按钮
     */
    private fun bindClearButton(etText: EditText, ivDelete: ImageView) {
        // The delete icon is hidden whenever the text becomes empty and shown otherwise. Clearing
        // the text through the icon also triggers this watcher, so the icon hides itself.
        etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val len = etText.text.length
                if (len == 0) {
                    UiUtils.hide(this@VehicleOwnerAndDriverAddDriverActivity, ivDelete)
                } else {
                    UiUtils.show(this@VehicleOwnerAndDriverAddDriverActivity, ivDelete)
                }
            }
        })
        ivDelete.click {
            etText.setText("")
        }
    }

    /**
     * 保存
     */
    private fun submit(isForceSave: Boolean) {
        // When isForceSave is true, name and idcard stay empty, so the identity checks are skipped
        // and only the contact fields are sent.
        var name = ""
        var idcard = ""
        if (!isForceSave) {
            name = getTrimmedText(etName)
            idcard = getTrimmedText(etIdcard)
        }

        // Runs only when identity is not locked and at least one of the two fields has text. For
        // example, name "张三" with an empty ID stops at the empty-ID toast; if both are empty, the
        // whole block is skipped.
        if (!hasDriver && name.length + idcard.length > 0) {
            if (name.isEmpty()) {
                showToast("姓名不能为空")
                return
            }
            if (!Validator.matches(Validator.chineseRegex(), name)) {
                showToast("姓名只能是中文")
                return
            }
            if (idcard.isEmpty()) {
                showToast("身份证号不能为空")
                return
            }
            // Only the length is checked. Any 18 characters pass, and the characters themselves
            // are not validated here.
            if (idcard.length != 18) {
                showToast("身份证号不满18位")
                return
            }
        }

        // The phone is read untrimmed, unlike the other fields, so a space counts toward the
        // 11-character length and the regex check.
        val phone = etPhone.text.toString()
        if (phone.isNotEmpty()) {
            if (phone.length != 11) {
                showToast("手机号码为11位！")
                return
            }
            if (!Validator.matches(Validator.phoneRegex(), phone)) {
                showToast("手机号码错误，请重新输入")
                return
            }
        }
        val nickName = getTrimmedText(etNickName)
        val mark = getTrimmedText(etMark)
        // The sum is zero only if all five values are empty. With hasDriver true, the locked name
        // and ID still count and are sent again.
        val length = nickName.length + phone.length + mark.length + name.length + idcard.length
        if (length > 0) {
            if (isModify) {
                updateDriver(nickName, phone, mark, name, idcard)
            } else {
                addDriver(nickName, phone, mark, name, idcard)
            }
        } else {
            showToast("请至少填写一项信息")
        }
    }

    // Strips every space and newline, not only those at the ends: "张 三\n" becomes "张三". Despite
    // its name, the parameter takes any field.
    private fun getTrimmedText(etName: EditText): String {
        val name = etName.text.toString()
        return name.replace(" ", "").replace("\n", "")
    }

    private fun loadDriverInfo() {
        loadStatusLayout.showLoading()
        VehicleApi.getDriverInfo(sourceSf, plateNumber, driverId).enqueue(object : ModelCallback<VehicleOwnerDetail>(VehicleOwnerDetail::class.java) {
            override fun success(vehicleOwnerDetail: VehicleOwnerDetail) {
                // Only the first driver in the returned list is shown.
                val driverInfo = vehicleOwnerDetail.drivers.first()
                if (driverInfo.name.isNotEmpty() && driverInfo.idcert.isNotEmpty()) {
                    hasDriver = true
                }
                showDriverInfo(driverInfo)
            }

            override fun error(apiError: ApiError) {
                super.error(apiError)
                loadStatusLayout.showError(apiError.msg)
            }
        })
    }

    /**
     * 展示驾驶员信息
     */
    private fun showDriverInfo(driverInfo: VehicleOwnerDetail.DriverInfo) {
        // Replaces the loading state and puts the cursor at the end of the nickname. Name and ID
        // are filled in, and their fields disabled, only when hasDriver is true.
        loadStatusLayout.showContent()
        etNickName.setText(driverInfo.nickName)
        etPhone.setText(driverInfo.phone)
        etMark.setText(driverInfo.mark)
        etNickName.setSelection(driverInfo.nickName.length)
        if (hasDriver) {
            etName.setText(driverInfo.name)
            etName.isEnabled = false
            UiUtils.hide(this, ivNameDelete)
            etIdcard.setText(driverInfo.idcert)
            etIdcard.isEnabled = false
            UiUtils.hide(this, ivIdcardDelete)
        }
    }

    /**
     * 新增驾驶员信息
     */
    private fun addDriver(nickName: String, phone: String, mark: String, name: String, idcard: String) {
        // onBefore shows a blocking "保存中..." indicator. On success the server message is shown,
        // RESULT_OK is set and the screen closes. On error, the combined length of the contact
        // fields is passed on so handleError can tell whether a contact-only save is possible.
        VehicleApi.addDriver(sourceSf, plateNumber, nickName, phone, mark, name, idcard).enqueue(object : MessageCallback() {
            override fun success(msg: String) {
                hideLoading()
                showToast(msg)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun error(apiError: ApiError) {
                super.error(apiError)
                hideLoading()
                handleError(apiError, nickName.length + phone.length + mark.length)
            }

            override fun onBefore() {
                super.onBefore()
                showLoading("保存中...")
            }
        })
    }

    /**
     * 修改驾驶员信息
     */
    private fun updateDriver(nickName: String, phone: String, mark: String, name: String, idcard: String) {
        // Same flow as addDriver, but the record is addressed by driverId.
        VehicleApi.updateDriver(driverId, nickName, phone, mark, name, idcard).enqueue(object : MessageCallback() {
            override fun success(msg: String) {
                hideLoading()
                showToast(msg)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun error(apiError: ApiError) {
                super.error(apiError)
                hideLoading()
                handleError(apiError, nickName.length + phone.length + mark.length)
            }

            override fun onBefore() {
                super.onBefore()
                showLoading("保存中...")
            }
        })
    }

    /**
     * 处理错误情况
     */
    private fun handleError(apiError: ApiError, hasContent: Int) {
        // Code 1425 maps to the name/ID mismatch message, and 1426 to the no-licence message. Any
        // other code shows the server's own message.
        if (apiError.code == 1425 || apiError.code == 1426) {
            val message = if (apiError.code == 1425) "姓名和身份证号不匹配" else "暂无驾照信息"
            // With no contact text there is nothing to save on its own, so only a toast appears.
            // Otherwise a dialog lets the user either go back and edit, or save just the contact
            // info. For example, nickname "老王" gives hasContent 2, so the dialog is shown.
            if (hasContent == 0) {
                showToast(message)
            } else {
                val dialog = CommonDialog()
                dialog.setMessage(message)
                        .setNegativeText("仅保存联系信息")
                        .setPositiveText("修改信息")
                        .setPositiveColor(ResourceUtils.getColor(R.color.green07))
                        .setOnPositiveClick { dialog.dismiss() }
                        .setOnNegativeClick { dialog.dismiss(); submit(true) }.run {
                            this.show(supportFragmentManager)
                        }
            }
        } else {
            showToast(apiError.msg)
        }
    }
}
