/*
 * A bottom dialog that collects the current mileage, the next maintenance mileage and the next
 * maintenance date for the vehicle plate passed to show(). initArgs builds the date picker and
 * posts keyboard focus. initView then wires the taps, Back key and save button, and it reads
 * pvTime, so the picker must already be built. submit validates the fields and calls saveMileage,
 * whose SaveMileageCallback reports the result and hands a MileageReminderEntity to
 * onSelectedListener. Outside taps and the Back key both go through handleBack, which hides the
 * keyboard, asks to confirm discarding input, or dismisses.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager

import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.common.view.dialog.PromptDialog
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.entity.MileageReminderEntity
import cc.alvador.chejinjia.receptionvehicle.request.VehicleRequests
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.widget.CustomTextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

import kotlinx.android.synthetic.main.reception_vehicle_dialog_add_mileage_and_maintennance.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.DateTime

class AddMileageDialog : BaseBottomDialog() {
    /**
     * Built in initTimePicker. Both the date-field click and the dismiss listener in initView
     * depend on it, so it must exist before initView runs.
     */
    private lateinit var pvTime: TimePickerView
    /**
     * Set together with plateNumber by show(), empty until then, and passed unchanged to the
     * update request in saveMileage.
     */
    private var plateProvince = ""
    private var plateNumber = ""

    /**
     * Internal so SaveMileageCallback can invoke it after a successful save. When it is null, no
     * entity is built.
     */
    internal var onSelectedListener: ((MileageReminderEntity) -> Unit)? = null

    /**
     * Used before opening the picker, on Back or dismiss, and after a successful save.
     */
    internal fun hideKeyboards() {
        KeyboardUtils.hideKeyboard(activity!!, etCurrentMileage)
        KeyboardUtils.hideKeyboard(activity!!, etNextMaintenanceMileage)
    }

    private fun initTimePicker() {
        // Tomorrow is both the default and the earliest selectable date, and the range ends ten
        // years after it. For example, if now is day D, the choices run from D+1 to D+1 plus ten
        // years.
        val defaultTime = DateTime(System.currentTimeMillis()).plusDays(1)
        // PickerSelectListener writes the chosen date into tvNextMaintenanceTime.
        pvTime = TimePickerBuilder(context, PickerSelectListener(this))
            .setRangDate(defaultTime.toCalendar(null), defaultTime.plusYears(10).toCalendar(null)) //设置可显示日期范围
            .setDate(defaultTime.toCalendar(null)) //设置默认选中时间
            .setTitleBgColor(ResourceUtils.getColor(R.color.common_white))
            .setTitleColor(ResourceUtils.getColor(R.color.common_black_17))
            .setSubCalSize(14)
            .setContentTextSize(14)
            .setTextColorOut(ResourceUtils.getColor(R.color.common_gray_9D))
            .setTitleText(ResourceUtils.getString(R.string.reception_vehicle_select_date))
            .setTextColorCenter(ResourceUtils.getColor(R.color.common_green_07))
            .isDialog(true)
            .build()

        //改变弹出选择器的位置
        pvTime.dialog?.let { dialog ->
            val parent = pvTime.dialogContainerLayout
            // Anchors the picker container to the bottom at full width with no side margins.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            parent.layoutParams = params

            // Widens the picker window to full width with a wrap-content height.
            dialog.window?.let { window ->
                val lp = window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT //设置高度
                window.attributes = lp
            }
            // Adds a 65x32dp rounded green view to the end of the picker's top bar, vertically
            // centred and 20dp from the edge; the submit button below gets 38dp of end padding.
            val topBar = pvTime.dialogContainerLayout.findViewById<RelativeLayout>(R.id.rv_topbar)
            val view = View(context)
            view.setBackgroundResource(R.drawable.common_rect_green07_radius_16)
            val relativeParams = RelativeLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.dp_65), ResourceUtils.getDimensionPixelSize(R.dimen.dp_32))
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL)
            relativeParams.marginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.dp_20)
            view.layoutParams = relativeParams
            topBar.addView(view)

            topBar.setBackgroundResource(R.drawable.reception_vehicle_rect_gray_f5_top_10_bottom_0)
            val btnSubmit = pvTime.dialogContainerLayout.findViewById<Button>(R.id.btnSubmit)
            btnSubmit.setPaddingRelative(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp_38), 0)

            dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation) //修改动画样式
            dialog.window?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
        }
    }

    override fun getDefaultTag(): String {
        return "AddMileageAndMaintenanceDialog"
    }

    override fun getLayoutID(): Int {
        return R.layout.reception_vehicle_dialog_add_mileage_and_maintennance
    }

    override fun initView() {
        super.initView()

        CustomTextView.bindWatchers(etCurrentMileage, etNextMaintenanceMileage, tvNextMaintenanceTime)

        // A tap on the root outside the content counts as a non-gesture back, so filled fields
        // prompt for confirmation and empty ones dismiss.
        flRoot.throttleClick {
            handleBack(false)
        }

        //防止点击内容区域关闭弹窗
        llContent.throttleClick {}
        // Sends the hardware Back key to handleBack(true).
        requireDialog().setOnKeyListener(BackKeyListener(this))

        //点击选择下次保养时间
        flNextMaintenanceTime.throttleClick {
            // Visibility is read before hiding, because hiding the keyboard changes it. When the
            // keyboard was open, the picker and spacer change wait 100ms on a background thread
            // and then run on the UI thread, giving the keyboard time to close first.
            val isOpen = com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(activity!!)
            hideKeyboards()
            if (isOpen) {
                doAsync {
                    SystemClock.sleep(100)
                    uiThread {
                        pvTime.show()

                        //调整bottomSpace的高度
                        val params = bottomSpace.layoutParams
                        // Raises bottomSpace to 214dp while the picker is shown.
                        params.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_214)
                        bottomSpace.layoutParams = params
                    }
                }
            } else {
                pvTime.show()

                //调整bottomSpace的高度
                val params = bottomSpace.layoutParams
                params.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_214)
                bottomSpace.layoutParams = params
            }
        }
        // The dismiss listener gets this dialog so it can act on its views when the picker closes.
        pvTime.setOnDismissListener(PickerDismissListener(this))

        //保存里程
        btnSaveInfo.throttleClick {
            submit()
        }
    }

    /**
     * 显示弃用对话框
     */
    private fun showGiveUpDialog() {
        // The prompt cannot be closed by Back or an outside tap. Positive dismisses this dialog,
        // and negative only closes the prompt, leaving the input in place.
        val builder = PromptDialog.PromptDialogBuilder()
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setTitleRes(R.string.common_prompt)
        builder.setMessageRes(R.string.reception_vehicle_is_give_up_enter_info)
        builder.setNegativeButton(R.string.common_negative)
        builder.setPositiveButton(R.string.common_positive) {
            dismissSafely()
        }
        builder.show(childFragmentManager)
    }

    /**
     * 提交信息
     */
    private fun submit() {
        // The checks run in order, and the first one that fails shows its message and stops the
        // submit. The zero checks compare against the literal text "0".
        if (etCurrentMileage.text.toString().isEmpty()) {
            showErrorRes(R.string.reception_vehicle_please_enter_current_mileage)
            return
        }

        if (etCurrentMileage.text.toString() == "0") {
            showErrorRes(R.string.reception_vehicle_current_mileage_can_not_be_0)
            return
        }

        if (etNextMaintenanceMileage.text.toString().isEmpty()) {
            showErrorRes(R.string.reception_vehicle_please_enter_next_mileage)
            return
        }

        if (etNextMaintenanceMileage.text.toString() == "0") {
            showErrorRes(R.string.reception_vehicle_next_mileage_can_not_be_0)
            return
        }

        if (tvNextMaintenanceTime.length() == 0) {
            showErrorRes(R.string.reception_vehicle_please_select_next_time)
            return
        }

        val currentMileage = etCurrentMileage.text.toString().toInt()
        val nextMileage = etNextMaintenanceMileage.text.toString().toInt()

        // The next mileage must be strictly greater. For example, current 5000 with next 5000 is
        // rejected, while 5000 with 10000 passes.
        if (nextMileage <= currentMileage) {
            showErrorRes(R.string.reception_vehicle_next_mileage_must_greater_than_current_mileage)
            return
        }

        // Parses the same yyyy-MM-dd text that PickerSelectListener writes, giving the Long sent
        // as nextTime.
        val nextTime = DateUtils.parseTime(tvNextMaintenanceTime.text.toString(), "yyyy-MM-dd")
        saveMileage(currentMileage, nextMileage, nextTime)
    }

    /**
     * Empties both mileage fields after state restore, so restored text is discarded. The date
     * text is left as is.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        etCurrentMileage.setText("")
        etNextMaintenanceMileage.setText("")
    }

    /**
     * Sets the same listener that SaveMileageCallback reads.
     */
    fun setOnSelectedListener(block: (MileageReminderEntity) -> Unit) {
        onSelectedListener = block
    }

    /**
     * 处理返回事件
     */
    internal fun handleBack(isGestureBack: Boolean) {
        //按返回键时若软键盘已打开,只收起键盘
        if (isGestureBack && com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(activity!!)) {
            // Only a gesture back with the keyboard open stops here after hiding it. Outside taps
            // pass false and skip this check.
            hideKeyboards()
            return
        }

        // Any non-empty field, including a picked date, triggers the discard prompt. Otherwise the
        // dialog closes directly.
        if (etCurrentMileage.length() > 0 || etNextMaintenanceMileage.length() > 0 || tvNextMaintenanceTime.length() > 0) {
            showGiveUpDialog()
        } else {
            hideKeyboards()
            dismissSafely()
        }
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        // The picker is built here, before initView uses pvTime.
        initTimePicker()
        // Opens the keyboard on the current-mileage field 200ms later, through FocusRunnable.
        etCurrentMileage.postDelayed(FocusRunnable(this),200)
    }

    /**
     * sf and hphm are stored before the dialog shows, so saveMileage sends them.
     */
    fun show(sf: String, hphm: String, fragmentManager: FragmentManager) {
        plateProvince = sf
        plateNumber = hphm
        showDialog(fragmentManager)
    }

    /**
     * 保存里程维护信息
     */
    private fun saveMileage(currentMileage: Int, nextMileage: Int, nextTime: Long) {
        // The request is bound to this dialog's lifecycle. The callback carries the submitted
        // values, so on success it builds the entity without reading the fields again.
        VehicleRequests.updateMileagesRequest(plateProvince, plateNumber, currentMileage, nextMileage, nextTime)
                .bindLifecycle(this)
                .execute(SaveMileageCallback(this, currentMileage, nextMileage, nextTime))
    }
}
