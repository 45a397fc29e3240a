/*
 * Bottom dialog that lets the user pick one of four preset reasons or type a custom one, then
 * sends a delete request for the vehicle passed to show. The preset list and the text field are
 * kept mutually exclusive: choosing a preset clears and unfocuses the field, and focusing the
 * field clears any preset. The delete button's enabled state tracks whether either source yields a
 * reason. On success the dialog closes and the joined plate string is posted on the vehicle event
 * bus.
 */
package cc.alvador.chejinjia.vehicle.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.RecycleReasonEntity
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.filter.EmojiInputFilter
import cc.alvador.lib.util.EditTextFilters
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.divider.DividerDecoration
import kotlinx.android.synthetic.main.dialog_delete_reason.*

/**
 * 删除理由弹框
 */
class DeleteReasonDialog : BaseBottomDialog() {

    private val reasonAdapter: VehicleReasonAdapter = VehicleReasonAdapter()
    // Rebuilt by loadReasons; getSelectedReason scans it for the flagged entry.
    private val reasons: ArrayList<RecycleReasonEntity> = ArrayList()

    // Empty until show is called, which must set these three before the dialog is displayed so the
    // delete request has them.
    private var vehicleId: String = ""
    private var sf: String = ""//车牌首字母
    private var hphm: String = ""//车牌号码
    // Set by checkReason just before the request; preset text wins over typed text.
    private var reason: String = ""

    override fun getLayoutID(): Int {
        return R.layout.dialog_delete_reason
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        loadReasons()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        setupRecyclerView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Typed text is cleared whenever view state is restored, so a custom reason is not carried
        // across a restore.
        etCustomContent.text.clear()
    }

    override fun initView() {
        super.initView()

        ivClose.throttleClick {
            dismissSafely()
        }

        reasonAdapter.setOnItemClickListener { _, _, position ->
            //选择
            selectReason(position)

            //只有选择了原因才能点击提交
            btnDelete.isEnabled = true

            // Clearing focus runs the focus listener's else branch, which hides the keyboard;
            // clearing the text then fires onTextChanged, which keeps the button enabled because a
            // preset is now selected.
            etCustomContent.clearFocus()
            etCustomContent.text.clear()
        }

        //删除
        btnDelete.throttleClick {
            if (!checkReason()) {
                return@throttleClick
            }

            // Without the plate prefix no request is sent and no message is shown.
            if (sf.isEmpty()) {
                return@throttleClick
            }

            showLoadingRes(R.string.common_loading)
            VehicleApi.deleteVehicle(vehicleId, sf, hphm, reason)
                    .bindLifecycle(this)
                    .execute(object : StringCallback() {
                        override fun onSuccess(msg: String) {
                            dismissLoading()
                            dismissSafely()
                            showErrorRes(R.string.vehicle_delete_success)
                            // Posts the two plate parts joined, e.g. "A" and "12345" give
                            // "A12345".
                            VehicleEventBus.deleteSuccessEvent().post(sf + hphm)
                        }

                        // A failed request also closes the dialog, then shows the returned
                        // message.
                        override fun onError(code: Int, message: String) {
                            super.onError(code, message)
                            dismissLoading()
                            dismissSafely()
                            showMessage(message)
                        }
                    })
        }


        //自定义理由
        etCustomContent.throttleClick {
            KeyboardUtils.showKeyboard(activity!!, etCustomContent)
        }
        etCustomContent.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    //输入框获取焦点，才能进行自定义原因输入
                    btnDelete.isEnabled = false

                    //清除选中的原因
                    clearSelection()
                } else {
                    // Losing focus hides the keyboard and makes the field non-focusable, both by
                    // key and by touch.
                    disableCustomInput()
                }

            }
        }
        etCustomContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled if anything is left after punctuation is removed, or a preset is
                // selected; e.g. typing only "!!" with nothing picked leaves it disabled.
                btnDelete.isEnabled = KeyboardUtils.removePunctuation(s.toString()).isNotEmpty() || getSelectedReason() != ""
            }
        })
        // Emoji are filtered out as they are typed.
        EditTextFilters.addFilter(etCustomContent, EmojiInputFilter())
    }

    private fun checkReason(): Boolean {
        // Falls back to typed text with punctuation removed only when no preset is selected; if
        // both are empty, a prompt is shown and the request is blocked.
        reason = getSelectedReason()
        if (reason.isEmpty()) {
            reason = KeyboardUtils.removePunctuation(etCustomContent.text.toString())
        }
        if (reason.isEmpty()) {
            showErrorRes(R.string.vehicle_choose_reason)
            return false
        }
        return true
    }

    private fun getSelectedReason(): String {
        // Returns the first selected entry's text, or an empty string when none is selected.
        return reasons.firstOrNull { it.isSelected }?.reasonContent ?: ""
    }

    private fun disableCustomInput() {
        //隐藏键盘
        KeyboardUtils.hideKeyboard(activity!!, etCustomContent)
        etCustomContent.isFocusable = false
        etCustomContent.isFocusableInTouchMode = false
    }

    private fun loadReasons() {
        reasons.clear()
        // Four string resources become four unselected entries, in this order.
        val resons = listOf(
                ResourceUtils.getString(R.string.vehicle_reason_one),
                ResourceUtils.getString(R.string.vehicle_reason_two),
                ResourceUtils.getString(R.string.vehicle_reason_three),
                ResourceUtils.getString(R.string.vehicle_reason_four)
        )
        for (resId in resons) {
            val recycleReasonEntity = RecycleReasonEntity()
            recycleReasonEntity.reasonContent = resId
            this.reasons.add(recycleReasonEntity)
        }
        reasonAdapter.setNewData(reasons)
    }

    private fun setupRecyclerView() {
        // The layout manager and divider are added only when no layout manager is set yet, so
        // repeated restores do not stack extra dividers.
        if (rvList.layoutManager == null) {
            rvList.layoutManager = GridLayoutManager(rvList.context, 2)

            rvList.addItemDecoration(DividerDecoration().apply {
                // A transparent 5f line on each side acts as spacing between grid cells.
                this.setRightSideLine(5f, ResourceUtils.getColor(android.R.color.transparent))
                this.setTopSideLine(5f, ResourceUtils.getColor(android.R.color.transparent))
                this.setLeftSideLine(5f, ResourceUtils.getColor(android.R.color.transparent))
                this.setBottomSideLine(5f, ResourceUtils.getColor(android.R.color.transparent))
            })
        }
        rvList.adapter = reasonAdapter
    }

    /**
     * 清除选中的原因
     */
    private fun clearSelection() {
        // Unflags every entry and redraws the whole list.
        reasonAdapter.data.forEach {
            if (it.isSelected) {
                it.isSelected = false
            }
        }
        reasonAdapter.notifyDataSetChanged()
    }

    /**
     * 选择删除原因
     */
    private fun selectReason(position: Int) {
        reasonAdapter.data.forEach {
            if (it.isSelected) {
                it.isSelected = false
            }
        }

        // Keeps at most one entry selected by clearing all flags before setting the clicked one.
        reasonAdapter.data[position].isSelected = true
        reasonAdapter.notifyDataSetChanged()
    }

    fun show(fragmentManager: FragmentManager, vehicleId: String, sf: String, hphm: String) {
        this.vehicleId = vehicleId
        this.sf = sf
        this.hphm = hphm
        this.showDialog(fragmentManager)
    }

    // Default tag for this dialog.
    override fun getDefaultTag(): String = "VehicleDeleteDialog"
}
