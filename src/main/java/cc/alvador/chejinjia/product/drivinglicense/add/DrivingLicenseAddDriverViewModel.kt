/*
 * Drives a form that either adds a driver to a vehicle or edits an existing one, and modifyMode
 * chooses between the two paths. The caller sets the public vars before the lifecycle hooks run.
 * initData picks the title, initView wires each InputField's text-change command and the save
 * command, and initListener either loads the stored driver or sets progress2 straight to 3. Saving
 * goes through submit, which strips whitespace, validates the fields, then calls updateDriver or
 * createDriver. The private locked flag is set only from loaded data and is read by the
 * text-change handlers, fillDriverFields and submit.
 */
package cc.alvador.chejinjia.product.drivinglicense.add

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt

import cc.alvador.chejinjia.common.entity.ApiError
import cc.alvador.chejinjia.common.http.callback.impl.JsonCallback
import cc.alvador.chejinjia.common.http.callback.impl.MessageCallback
import cc.alvador.chejinjia.product.R
import cc.alvador.chejinjia.product.api.DrivingLicenseApi
import cc.alvador.chejinjia.product.entity.DrivingLicenseInfo
import cc.alvador.lib.mvvm.command.ActionCommand
import cc.alvador.lib.mvvm.command.ParamCommand
import cc.alvador.lib.mvvm.viewmodel.BaseViewModel
import cc.alvador.lib.mvvm.viewmodel.DialogEvent
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.RegexUtil
import cc.alvador.lib.util.ResUtil

class DrivingLicenseAddDriverViewModel : BaseViewModel() {
    /**
     * Read by initData and initListener, so it must be assigned before those run; province,
     * plateNumber and driverId are sent with the API requests, and all three are passed with
     * brandImage as route extras after an update.
     */
    var modifyMode = false // 是否修改信息
    var province: String = "" // 所属省份
    var plateNumber: String = "" // 车辆牌照
    var brandImage: String = "" // 品牌图片
    var driverId: String = "" // 司机ID

    val title: ObservableField<String> = ObservableField<String>() // 标题
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var saveCommand: ActionCommand // 保存按钮点击事件

    /**
     * Set to 2 while the driver loads, to 3 once the form is ready (at once in create mode), and
     * to 1 when loading fails.
     */
    val progress2 = ObservableInt() // 页面状态切换

    /**
     * Holds the message of a failed driver load, set together with progress2 = 1.
     */
    val errorMessage = ObservableField<String>()

    val nameInput = InputField() // 用户姓名输入框
    val idCardInput = InputField() // 身份证号输入框
    val nickNameInput = InputField() // 昵称输入框
    val phoneInput = InputField() // 手机号输入框
    val markInput = InputField() // 备注输入框

    // 姓名和身份证均已填写时锁定，此两字段不可编辑
    private var locked = false // 是否锁定状态

    override fun initData() {
        super.initData()
        title.run { if (modifyMode) set(ResUtil.getString(R.string.product_driving_license_add_title_modify)) else set(ResUtil.getString(R.string.product_driving_license_add_title)) }
    }

    override fun initView() {
        super.initView()
        nameInput.run {
            textChangeCommand = ParamCommand<String> {
                text.set(it)
                // Once locked, the clear button stays hidden even for non-empty text, since the
                // name and ID card fields are no longer editable.
                if (locked)
                    clearVisible.set(false)
                else
                    clearVisible.set(it.isNotEmpty())
            }
        }
        idCardInput.run {
            textChangeCommand = ParamCommand<String> {
                text.set(it)
                if (locked)
                    clearVisible.set(false)
                else
                    clearVisible.set(it.isNotEmpty())
            }
        }
        nickNameInput.run {
            textChangeCommand = ParamCommand<String> {
                text.set(it)
                // These optional fields are never locked, so their clear button simply follows
                // whether the text is non-empty.
                clearVisible.set(it.isNotEmpty())
            }
        }
        phoneInput.run {
            textChangeCommand = ParamCommand<String> {
                text.set(it)
                clearVisible.set(it.isNotEmpty())
            }
        }
        markInput.run {
            textChangeCommand = ParamCommand<String> {
                text.set(it)
                clearVisible.set(it.isNotEmpty())
            }
        }
        // Bound to the save button, so every tap runs the full validation in submit.
        saveCommand = ActionCommand { submit() }
    }

    override fun initListener() {
        super.initListener()
        // Only modify mode has a stored driver to fetch; create mode starts with the empty
        // InputField defaults.
        if (modifyMode)
            loadDriver()
        else
            progress2.set(3)
    }

    /**
     * 加载驾驶员信息
     */
    private fun loadDriver() {
        progress2.set(2)
        // The driver is looked up by driverId together with province and plateNumber, and tag(tag)
        // attaches this view model's tag to the request.
        DrivingLicenseApi.query(driverId, province, plateNumber).tag(tag)
                .execute(object : JsonCallback<DrivingLicenseInfo>(DrivingLicenseInfo::class.java) {
                    // Only the first driver in the response is used to fill the form.
                    override fun success(data: DrivingLicenseInfo) {
                        // 填充数据
                        fillDriverFields(data.drivers.first())
                        progress2.set(3)
                    }

                    override fun error(err: ApiError) {
                        super.error(err)
                        errorMessage.set(err.msg)
                        progress2.set(1) // 显示错误信息
                    }
                })
    }

    /**
     * 填充Model的各个字段
     */
    private fun fillDriverFields(driver: DrivingLicenseInfo.Driver) {
        // locked is never reset to false, so once set it holds for the rest of this view model's
        // life.
        if (driver.name.isNotEmpty() && driver.idcert.isNotEmpty()) // 司机姓名和身份证 有任意一个为空时,可编辑此两字段
            locked = true
        nameInput.text.set(driver.name)
        idCardInput.text.set(driver.idcert)
        nickNameInput.text.set(driver.nickName)
        phoneInput.text.set(driver.phone)
        markInput.text.set(driver.mark)
        // Text is filled first, then editing is switched off; editable is only ever turned off
        // here, so every field stays editable in create mode.
        if (locked) {
            nameInput.editable.set(false)
            idCardInput.editable.set(false)
        }
    }

    /**
     * 提交内容
     */
    private fun submit() {
        // 去除空格
        val name = stripWhitespace(nameInput.text.get()!!)
        // Only spaces and newlines are removed, so " 张 三\n" becomes "张三" before validation, while
        // tabs are left in place.
        val idCard = stripWhitespace(idCardInput.text.get()!!)
        // When locked, the loaded name and ID card are sent without being checked again; locked
        // can only become true in modify mode, because only loadDriver fills the fields.
        if (!locked) { // 当前为编辑状态
            if (name.isEmpty()) { // 姓名为空
                showMessage(ResUtil.getString(R.string.common_regex_name_not_empty))
                return
            }
            // Emptiness is checked before the regex so that an empty name gets its own message
            // instead of the "Chinese only" one.
            if (!RegexUtil.matches(RegexUtil.KEY_CHINESE_REGEX, name)) { // 用户姓名输入非中文
                showMessage(ResUtil.getString(R.string.common_regex_name_only_chinese))
                return
            }
            if (idCard.isEmpty()) { // 身份证为空
                showMessage(ResUtil.getString(R.string.common_regex_idcard_not_empty))
                return
            }
            // Only the length is checked here: a 17-character value is rejected, but any 18
            // characters pass.
            if (idCard.length != 18) { // 用户身份证号输入非18位
                showMessage(ResUtil.getString(R.string.common_regex_idcard_not_18))
                return
            }
        }
        // 手机号为选填
        val phone = stripWhitespace(phoneInput.text.get()!!)
        // The phone is optional: an empty value skips both checks and is sent as an empty string.
        if (phone.isNotEmpty()) {
            // For example, "123 4567 8901" is stripped to 11 characters, passes the length test
            // and is then matched against the phone regex.
            if (phone.length != 11) { // 手机号输入非11位
                showMessage(ResUtil.getString(R.string.common_regex_phone_not_11))
                return
            }
            if (!RegexUtil.matches(RegexUtil.KEY_PHONE_REGEX, phone)) {
                showMessage(ResUtil.getString(R.string.common_regex_phone_error))
                return
            }
        }
        val nickName = stripWhitespace(nickNameInput.text.get()!!)
        val mark = stripWhitespace(markInput.text.get()!!)
        // An update is keyed by driverId; a new driver is created under province and plateNumber.
        if (modifyMode) {
            updateDriver(nickName, phone, mark, name, idCard)
        } else {
            createDriver(nickName, phone, mark, name, idCard)
        }
    }

    /**
     * 去除字符串中的空格和换行字符
     */
    private fun stripWhitespace(s: String): String = s.replace(" ", "").replace("\n", "")

    /**
     * 修改驾驶员
     */
    private fun updateDriver(nickName: String, phone: String, mark: String, name: String, idCard: String) {
        // onBefore shows a saving toast, and both success and error clear it by setting the toast
        // to "".
        DrivingLicenseApi.update(driverId, nickName, phone, mark, name, idCard).tag(tag)
                .execute(object : MessageCallback() {
                    override fun onSuccess(msg: String) {
                        toast.set("")
                        showMessage(msg)
                        // 跳转驾驶证查询页面
                        val dialogEvent = DialogEvent()
                        // After a successful update, a dialog carries the route to the query page
                        // with the vehicle and driver extras; its callback sets progress to -1 and
                        // loading to true, the same values createDriver sets directly.
                        dialogEvent.run {
                            setRoute(RouteRequest("/product/drivingLicenseQuery")
                                    .withString("sf", province)
                                    .withString("hphm", plateNumber)
                                    .withString("brandImg", brandImage)
                                    .withString("driverId", driverId)
                                    .withBoolean("isSingle", true))
                            setCallback {
                                progress.set(-1)
                                loading.set(true)
                            }
                        }
                        dialog.set(dialogEvent)
                    }

                    override fun error(err: ApiError) {
                        super.error(err)
                        toast.set("")
                        onApiError(err)
                    }

                    override fun onBefore() {
                        super.onBefore()
                        toast.set(ResUtil.getString(R.string.product_driving_license_add_saving))
                    }
                })
    }

    /**
     * 创建驾驶员
     */
    private fun createDriver(nickName: String, phone: String, mark: String, name: String, idCard: String) {
        DrivingLicenseApi.save(province, plateNumber, nickName, phone, mark, name, idCard).tag(tag)
                .execute(object : MessageCallback() {
                    override fun onSuccess(msg: String) {
                        toast.set("")
                        showMessage(msg)
                        // Unlike an update, a create applies these values at once, with no dialog
                        // or route.
                        progress.set(-1)
                        loading.set(true)
                    }

                    override fun error(err: ApiError) {
                        super.error(err)
                        toast.set("")
                        onApiError(err)
                    }

                    override fun onBefore() {
                        super.onBefore()
                        toast.set(ResUtil.getString(R.string.product_driving_license_add_saving))
                    }
                })
    }

    /**
     * Shared by update and create: codes 1425 and 1426 map to their own local messages, and any
     * other code shows the server's msg.
     */
    private fun onApiError(err: ApiError) {
        when (err.code) {
            1425 -> showMessage(ResUtil.getString(R.string.product_driving_license_add_name_and_idcard_not_match)) // API错误 - 1425 - 用户身份信息输入错误
            1426 -> showMessage(ResUtil.getString(R.string.product_driving_license_add_no_license)) // API错误 - 1426 - 暂无驾驶证信息
            else -> showMessage(err.msg)
        }
    }

    /**
     * Bundles the observable text, clear-button visibility and editability that each form field
     * binds to; text starts as "", so the !! reads in submit succeed until something sets it to
     * null.
     */
    class InputField {
        val text = ObservableField<String>("")
        val clearVisible = ObservableBoolean(false)
        val editable = ObservableBoolean(true)
        lateinit var textChangeCommand: ParamCommand<String>
    }
}
