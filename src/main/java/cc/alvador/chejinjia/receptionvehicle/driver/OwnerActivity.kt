/*
 * Edits a vehicle's owner or lessee record, either as a person (name plus ID card) or as a company
 * (name plus 18-character social code). Route parameters supply the plate, an optional existing
 * OwnerEntity and an add/edit flag, and fillForm copies the entity into the matching pair of
 * fields. The isOwnerSelected flag, set only by applyChoiceMode, decides which pair hasChanges
 * compares and which pair submit validates and sends. The back icon, the hardware back key and
 * save all call hasChanges first, which re-reads the four fields. Submit then posts either a new
 * save request (add mode) or an update keyed by the entity id.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cc.alvador.chejinjia.common.tool.InputValidator
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.PromptDialog
import cc.alvador.chejinjia.common.widget.MiniProgramRightMenu
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.VehicleDescriptionDialog
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.chejinjia.receptionvehicle.entity.OwnerEntity
import cc.alvador.chejinjia.receptionvehicle.request.VehicleRequests
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView

/**
 * 车主/承租人页面。
 */
class OwnerActivity : MyBaseActivity() {
    /**
     * Plate parts come from the "sf" and "hphm" route params and are sent only by the add-mode
     * save request.
     */
    private var plateProvince: String = ""
    private var plateNumber: String = ""
    /**
     * Null when no "owner_info" was passed; the update path and the masked-value checks read it
     * with !!, so edit mode expects it to be present.
     */
    private var ownerEntity: OwnerEntity? = null
    /**
     * These four caches are filled by readInputs, and submit may overwrite them with "-1".
     */
    private var companyName: String = ""
    private var socialCode: String = ""
    private var ownerName: String = ""
    private var idCard: String = ""
    private lateinit var descriptionDialog: VehicleDescriptionDialog

    /**
     * 当前是否选择车主（否则为公司）
     */
    private var isOwnerSelected = false
    /**
     * Read from the "is_add" route param; it decides between submitOwner and submitOwnerWithId.
     */
    private var isAddMode: Boolean = false

    /**
     * Submit never calls this itself; it relies on the hasChanges call that runs just before it on
     * the save click.
     */
    private fun readInputs() {
        ownerName = getInputText(findViewById(R.id.etOwnerName))
        idCard = getInputText(findViewById(R.id.etIDCard))
        companyName = getInputText(findViewById(R.id.etCompanyName))
        socialCode = getInputText(findViewById(R.id.etSocialCode))
    }

    /**
     * Trimmed, so "  张三 " becomes "张三" and whitespace-only input counts as empty.
     */
    private fun getInputText(editText: EditText): String = editText.text.toString().trim()

    private fun setTouchListeners() {
        findViewById<EditText>(R.id.etOwnerName).setOnTouchListener(OwnerNameTouchListener(this))

        findViewById<EditText>(R.id.etCompanyName).setOnTouchListener(OwnerCompanyTouchListener(this))

        findViewById<EditText>(R.id.etIDCard).setOnTouchListener(OwnerIdCardTouchListener(this))

        findViewById<EditText>(R.id.etSocialCode).setOnTouchListener(OwnerSocialCodeTouchListener(this))

    }

    /**
     * Only the currently visible pair is checked, so text left in the hidden pair never counts as
     * a change.
     */
    private fun hasChanges(): Boolean {
        readInputs()

        val origin = ownerEntity
        if (origin == null) {
            // With no entity, any text counts as a change; in owner mode this sum is above 0 as
            // soon as either field has a character.
            return if (isOwnerSelected) ownerName.length + idCard.length > 0
            else companyName.length > 0 || socialCode.length > 0
        }

        // With an entity, the trimmed input is compared with the stored name and idCert, whichever
        // mode is active. An unedited masked value such as "张*" equals the stored value, so the
        // method returns false and the screen just closes.
        return if (isOwnerSelected) origin.name != ownerName || origin.idCert != idCard
        else origin.name != companyName || origin.idCert != socialCode
    }

    override fun getLayoutID() = R.layout.reception_vehicle_owner_activity

    private fun fillForm() {
        ownerEntity?.run {
            // certType 1 fills the person pair; any other value fills the company pair.
            val setOwner = certType == 1
            if (setOwner) {
                findViewById<EditText>(R.id.etOwnerName).setText(name.trim())
                findViewById<EditText>(R.id.etIDCard).setText(idCert.trim())

                // Syncs each clear icon and typeface with the prefilled text right away.
                updateClearButton(findViewById(R.id.etOwnerName), findViewById(R.id.ivClearOwnerName))
                updateClearButton(findViewById(R.id.etIDCard), findViewById(R.id.ivClearIDCard))
            } else {
                findViewById<EditText>(R.id.etCompanyName).setText(name.trim())
                findViewById<EditText>(R.id.etSocialCode).setText(idCert.trim())

                updateClearButton(findViewById(R.id.etCompanyName), findViewById(R.id.ivClearCompany))
                updateClearButton(findViewById(R.id.etSocialCode), findViewById(R.id.ivClearSocialCode))
            }
            // Shows the pair that was just filled; with a null entity this never runs and
            // isOwnerSelected stays false.
            applyChoiceMode(setOwner)
        }
    }

    /**
     * Cannot be dismissed by back or an outside tap; only the positive button closes the screen,
     * and the negative one keeps editing.
     */
    private fun showSavePromptDialog() {
        PromptDialog.PromptDialogBuilder().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setTitleRes(R.string.common_prompt)
            setMessageRes(R.string.reception_vehicle_is_give_up_enter_info)
            setNegativeButton(R.string.common_negative, null)
            setPositiveButton(R.string.common_positive) { finish() }
        }.show(supportFragmentManager)
    }

    override fun initListener() {
        super.initListener()
        CustomTextView.bindWatchers(
            findViewById<EditText>(R.id.etCompanyName),
            findViewById<EditText>(R.id.etSocialCode),
            findViewById<EditText>(R.id.etIDCard),
            findViewById<EditText>(R.id.etOwnerName))
        // Same check as the hardware back key in onKeyDown.
        findViewById<ImageView>(R.id.ivBack).throttleClick {
            if (hasChanges()) showSavePromptDialog() else finish()
        }

        // Each post to the close event, including the right-menu close below, reaches
        // OwnerFinishObserver.
        ReceptionEvents.closeEvent().observe(this, OwnerFinishObserver(this))

        // descriptionDialog is lateinit and is set in initArgs.
        findViewById<MiniProgramRightMenu>(R.id.rightMenu).setOnMoreClick { descriptionDialog.showDialog(supportFragmentManager) }

        findViewById<MiniProgramRightMenu>(R.id.rightMenu).setOnCloseClick { ReceptionEvents.closeEvent().post(Unit) }

        findViewById<CustomTextView>(R.id.tvChoiceOwner).throttleClick { applyChoiceMode(true) }

        findViewById<CustomTextView>(R.id.tvChoiceCompany).throttleClick { applyChoiceMode(false) }

        findViewById<LinearLayout>(R.id.llContent).throttleClick {
            KeyboardUtils.hideKeyboard(this, findViewById(R.id.etIDCard))
        }

        // Each person field's clear icon empties only its own field.
        setTextChangedListener(findViewById(R.id.etOwnerName), findViewById(R.id.ivClearOwnerName))
        setTextChangedListener(findViewById(R.id.etIDCard), findViewById(R.id.ivClearIDCard))

        // Company fields share one clear behaviour: either icon empties both the name and the
        // code.
        setCompanyTextChangedListener(findViewById(R.id.etCompanyName), findViewById(R.id.etSocialCode), findViewById(R.id.ivClearCompany))

        setCompanyTextChangedListener(findViewById(R.id.etSocialCode), findViewById(R.id.etCompanyName), findViewById(R.id.ivClearSocialCode))

        findViewById<CustomTextView>(R.id.tvSaveOne).throttleClick {
            // Unchanged input closes without sending a request.
            if (hasChanges()) submit() else finish()
        }

        setTouchListeners()

    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // 更改状态栏颜色及状态栏文字颜色
        StatusBarUtils.setStatusBarColorRes(this, R.color.common_gray_EF)
        StatusBarUtils.setStatusBarDark(window, true)
        // Needs ownerEntity, which initArgs sets.
        fillForm()
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        RouteRequest(this).run {
            plateProvince = getRouteParamsString("sf")
            plateNumber = getRouteParamsString("hphm")
            ownerEntity = getParcelable<OwnerEntity>("owner_info")
            isAddMode = getRouteParamsBoolean("is_add")
            // Reuses the dialog fragment already in the manager under this tag, so a recreated
            // activity does not build a second one.
            descriptionDialog = supportFragmentManager.findFragmentByTag("ReceptionVehicleDescriptionDialog") as? VehicleDescriptionDialog ?: VehicleDescriptionDialog()
        }
    }

    // -----------------  车主 / 承租人 单个 EditText 清除按钮 --------------------
    private fun setTextChangedListener(etEditText: EditText, button: ImageView) {
        etEditText.addTextChangedListener(OwnerClearWatcher(this, button))
        button.throttleClick { etEditText.setText("") }
    }

    private fun submit() {
        // The string form is sent as the certType argument; the Int form is only the final
        // argument of the update request.
        val isOwner = if (isOwnerSelected) "1" else "0"
        val isOwnerInt = if (isOwnerSelected) 1 else 0

        if (isOwnerSelected) {
            // 规则：
            // 若姓名包含*，则表示没有更新姓名；
            if (!ownerName.contains("*") && ownerName.isNotEmpty()) if (!InputValidator.isChineseName(ownerName)) return

            if (!idCard.contains("*") && idCard.isNotEmpty()) if (!InputValidator.isValidIdCard(idCard)) return

            // Both person fields empty stops with an error; one filled field is enough to
            // continue.
            if (ownerName.length + idCard.length == 0) return showErrorRes(R.string.reception_vehicle_content_is_empty)

            // An unchanged masked value is replaced with "-1". For example, stored "张*" left as
            // "张*" is sent as "-1", while an edited "张*三" is sent as typed.
            if (ownerName.contains("*") && ownerName == ownerEntity!!.name) ownerName = "-1"

            if (idCard.contains("*") && idCard == ownerEntity!!.idCert) idCard = "-1"

        } else {
            // 规则：
            // 公司名称必填;
            if (companyName.isEmpty()) return showErrorRes(R.string.reception_vehicle_company_name_not_empty)

            // 公司名称包含*表示未更改
            if (!companyName.contains("*") && companyName.isNotEmpty()) if (!InputValidator.isChineseName(companyName)) return

            // The code is required even when it is masked.
            if (socialCode.isEmpty()) return showErrorRes(R.string.reception_vehicle_social_code_not_empty)
            // 企业编码必须是十八位
            if (socialCode.length != 18) {
                // The length check also applies to masked codes, so a stored 18-character masked
                // code passes and may then become "-1".
                return showErrorRes(R.string.common_regex_social_code_not_18)
            }

            if (companyName.contains("*") && companyName == ownerEntity!!.name) companyName = "-1"

            if (socialCode.contains("*") && socialCode == ownerEntity!!.idCert) socialCode = "-1"
        }

        if (isOwnerSelected) {
            // Add mode saves against the plate; edit mode updates the record by ownerEntity's id.
            if (isAddMode) submitOwner(ownerName, idCard, isOwner)
            else submitOwnerWithId(ownerEntity!!.id, ownerName, idCard, isOwner, isOwnerInt)

        } else {
            if (isAddMode) submitOwner(companyName, socialCode, isOwner)
            else submitOwnerWithId(ownerEntity!!.id, companyName, socialCode, isOwner, isOwnerInt)

        }
    }

    // --------------------- 车主 / 承租人 车 选择按钮 ----------------------------
    private fun applyChoiceMode(owner: Boolean) {
        if (owner) {
            // llChoiceTop's selected state is false for the owner mode and true for the company
            // mode, which drives the tab appearance.
            findViewById<LinearLayout>(R.id.llChoiceTop).isSelected = false

            isOwnerSelected = true
            // Switching modes only toggles visibility; text in the hidden pair is kept but
            // ignored.
            visible(findViewById<ConstraintLayout>(R.id.clOwner), findViewById<ConstraintLayout>(R.id.clIDCard))

            gone(findViewById<ConstraintLayout>(R.id.clCompany), findViewById<ConstraintLayout>(R.id.clSocialCode))

        } else {
            findViewById<LinearLayout>(R.id.llChoiceTop).isSelected = true

            isOwnerSelected = false
            visible(findViewById<ConstraintLayout>(R.id.clCompany), findViewById<ConstraintLayout>(R.id.clSocialCode))

            gone(findViewById<ConstraintLayout>(R.id.clOwner), findViewById<ConstraintLayout>(R.id.clIDCard))

        }


    }

    /**
     * Empty text hides the icon and applies typeface style 2. Any text shows the icon, moves the
     * cursor and applies style 1.
     */
    private fun updateClearButton(editText: EditText, button: ImageView) {
        val input = editText.text.toString().trim()
        if (input.isEmpty()) {
            gone(button)
            CustomTextView.applyTypeface(editText, 2)
        } else {
            visible(button)
            // The trimmed length is never longer than the text, so this selection stays in range.
            editText.setSelection(input.length)
            CustomTextView.applyTypeface(editText, 1)
        }
    }

    private fun setCompanyTextChangedListener(etEditText1: EditText, etEditText2: EditText, button: ImageView) {
        etEditText1.addTextChangedListener(OwnerTextWatcher(this, button))
        button.throttleClick {
            etEditText1.setText("")
            etEditText2.setText("")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanges()) showSavePromptDialog() else finish()
            // Returning true consumes the back key, so the system never finishes the activity
            // directly; only the dialog or the unchanged path does.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun submitOwner(name: String, idNo: String, certType: String) {
        showLoadingRes(R.string.common_loading)

        // Only the name, ID, cert type and plate vary; the five blank strings and the trailing 1
        // are always the same.
        val request = VehicleRequests.saveDriverRequest(plateProvince, plateNumber, name, idNo, certType, "", "", "", "", "", 1)
        request.bindLifecycle(this)
        request.execute(OwnerSaveCallback(this))
    }

    private fun submitOwnerWithId(id: Int, name: String, idNo: String, certType: String, isOwnerInt: Int, ) {
        showLoadingRes(R.string.common_loading)

        // The update carries the entity id and no plate.
        val request = VehicleRequests.updateDriverRequest(id, name, idNo, certType, "", "", "", "", "", isOwnerInt)
        request.bindLifecycle(this)
        request.execute(OwnerUpdateCallback(this))
    }

    // -------------------- end ----------------------------------------

    companion object {

    }
}
