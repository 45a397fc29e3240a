/*
 * Shows the vehicle recycle bin as a list and lets the user recover or delete entries, one at a
 * time or in bulk. loadData fills the list through RecyclingListCallback. The title's right text
 * switches edit mode, which shows the bottom bar and lets rows be selected. Selection lives on
 * each entity's isSelected flag and is copied into the shared selectedIds list just before a
 * confirmation dialog opens. Confirming runs deleteEntity or recoverEntity, which call VehicleApi
 * with callbacks that receive this activity. A per-row popup offers the same actions for one
 * entity and is dismissed by touch, scroll or back.
 */
package cc.alvador.chejinjia.vehicle.recycling

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.RecycleEntity
import cc.alvador.chejinjia.vehicle.entity.RecycleListEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleRecyclingEntity
import cc.alvador.lib.util.PopupPositioner
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView
import cc.alvador.lib.widget.divider.DividerDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.vehicle_activity_recycling_station.*

class VehicleRecyclingStationActivity : MyBaseActivity(), View.OnTouchListener {
    override fun getLayoutID(): Int = R.layout.vehicle_activity_recycling_station

    // Rows are read back from this adapter's data as VehicleRecyclingEntity, so it must hold only
    // that type.
    internal val recyclingAdapter = VehicleRecyclingAdapter()
    internal var entities = arrayListOf<VehicleRecyclingEntity>()
    // Holds the ids for the pending request: filled by collectSelectedIds for bulk actions, or
    // reset to the single id when isCurrent is true, then handed to the API calls and callbacks.
    internal var selectedIds = arrayListOf<String>()
    internal var currentId: String = ""

    // 是否允许删除，控制删除按钮及分隔线的显示
    internal var showDeleteButton: Boolean = false

    override fun initListener() {
        super.initListener()
        titleLayout.setRightTextClickListener {
            // The visible label is the only edit-mode state, so changing either string resource's
            // text to match the other would break the toggle.
            if (titleLayout.rightTextView.text.toString() == ResourceUtils.getString(R.string.vehicle_edit)) {
                titleLayout.setRightText(ResourceUtils.getString(R.string.vehicle_finish))
                visible(clBottom)
                if (showDeleteButton) {
                    visible(btnTotalDelete)
                } else {
                    gone(btnTotalDelete)
                }
                recyclingAdapter.isEditMode = true
            } else {
                titleLayout.setRightText(ResourceUtils.getString(R.string.vehicle_edit))
                gone(clBottom)
                recyclingAdapter.isEditMode = false
            }
        }
        // 切换全选状态
        ivSelectedAll.throttleClick {
            toggleAllSelection()
        }
        tvSelectedAll.throttleClick { toggleAllSelection() }

        // 条目的选择框与更多按钮、整行点击
        recyclingAdapter.setOnItemChildClickListener(RecyclingItemChildClickListener(this))
        recyclingAdapter.setOnItemClickListener(RecyclingItemClickListener(this))

        // 点击批量删除操作，需要获取选中的车辆编号，进行删除
        btnTotalDelete.throttleClick {
            collectSelectedIds()
            if (selectedIds.isEmpty()) {
                showErrorRes(R.string.vehicle_please_choose)
                return@throttleClick
            }
            showConfirmDeleteDialog(false)
        }

        // 点击批量恢复操作，需要获取选中的车辆编号，进行恢复
        btnRecovery.throttleClick {
            collectSelectedIds()
            if (selectedIds.isEmpty()) {
                showErrorRes(R.string.vehicle_please_choose)
                return@throttleClick
            }
            showConfirmRecoveryDialog(false)
        }

        rvList.setOnTouchListener(this)

        // 加载回收站数据
        loadData()
    }

    // Rebuilt on every call, so ids selected earlier but since deselected are not kept.
    private fun collectSelectedIds() {
        selectedIds.clear()
        if (recyclingAdapter.data.isNotEmpty()) {
            for (item in recyclingAdapter.data) {
                val selectedEntity = item as VehicleRecyclingEntity
                if (selectedEntity.isSelected) {
                    selectedIds.add(selectedEntity.id)
                }
            }
        }
    }

    // The default empty entity is only a placeholder for bulk mode; when isCurrent is true the
    // caller must pass the real entity, whose sf and hphm are joined into the message.
    internal fun showConfirmRecoveryDialog(
        isCurrent: Boolean,
        entity: VehicleRecyclingEntity = VehicleRecyclingEntity()
    ) {
        MaterialDialog(this).apply {
            message(
                text = if (isCurrent)
                    ResourceUtils.getString(R.string.vehicle_is_recovery).format(entity.sf + entity.hphm) else
                    ResourceUtils.getString(R.string.vehicle_is_recovery_selected)
            )
            cancelable(true)
            cancelOnTouchOutside(true)
            positiveButton(R.string.common_positive) {
                recoverEntity(isCurrent, entity)
            }
            negativeButton(R.string.common_negative) { }
            show()
        }
    }

    internal fun showConfirmDeleteDialog(
        isCurrent: Boolean,
        entity: VehicleRecyclingEntity = VehicleRecyclingEntity()
    ) {
        MaterialDialog(this).apply {
            message(
                text = if (isCurrent)
                    ResourceUtils.getString(R.string.vehicle_is_delete).format(entity.sf + entity.hphm) else
                    ResourceUtils.getString(R.string.vehicle_is_delete_selected)
            )
            cancelable(true)
            cancelOnTouchOutside(true)
            positiveButton(R.string.common_positive) {
                deleteEntity(isCurrent, entity)
            }
            negativeButton(R.string.common_negative) { }
            show()
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The edit toggle starts hidden; showEmptyState hides it again when the list turns out to
        // be empty.
        titleLayout.rightTextView.visibility = View.GONE

        initRecyclerView()
    }

    private fun initRecyclerView() {
        rvList.layoutManager = LinearLayoutManager(this)
        val dividerDecoration = DividerDecoration()
        dividerDecoration.setLeftSideLine(15f, ResourceUtils.getColor(android.R.color.transparent))
        rvList.addItemDecoration(dividerDecoration)
        rvList.adapter = recyclingAdapter
    }

    /**
     * 切换全选
     */
    private fun toggleAllSelection() {
        // Relies on the adapter's allSelected flag instead of counting rows, and sets the
        // select-all icon to match the new state.
        if (recyclingAdapter.allSelected) {
            recyclingAdapter.selectAll(false)
            ivSelectedAll.setImageResource(R.drawable.vehicle_rb_normal)
        } else {
            recyclingAdapter.selectAll(true)
            ivSelectedAll.setImageResource(R.drawable.vehicle_rb_selected)
        }
    }

    private fun loadData() {
        // 显示正在加载的图标
        statusLayout.showLoading()

        // 回收站数据
        VehicleApi.getRecycleList().bindLifecycle(this)
            .execute(RecyclingListCallback(this, RecycleListEntity::class.java))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Dismissal runs before super dispatches the event, so an open popup is closed before any
        // click handler that might open a new one and replace mPopupWindow.
        if (ev?.action == MotionEvent.ACTION_UP) {
            dismissPopupWindow()
        }

        return super.dispatchTouchEvent(ev)
    }

    // The isInitialized check is needed because the lateinit field stays unset until the first
    // popup is shown.
    private fun dismissPopupWindow() {
        if (isPopupWindowInitialized() && mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The popup is built non-focusable, so it never gets the back key itself; the activity
        // closes it here, then super handles the key as usual.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            dismissPopupWindow()
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The popup sits at a fixed screen position taken from its anchor, so it is closed once
        // the list starts moving.
        if (event?.action == MotionEvent.ACTION_MOVE) {
            dismissPopupWindow()
        }

        v?.performClick()
        return super.onTouchEvent(event)
    }


    /**
     * 展示 PopupWindow
     */
    internal lateinit var mPopupWindow: PopupWindow
    // Each call builds a new PopupWindow and stores it in mPopupWindow, so only the latest one can
    // be dismissed through the field.
    internal fun showPopupWindow(anchor: View, entity: VehicleRecyclingEntity) {
        val popupView = createPopupView(entity)
        mPopupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Since the popup neither takes outside touches nor focus, those touches reach the
            // activity, whose dispatchTouchEvent then closes it.
            isOutsideTouchable = false
            isFocusable = false
            animationStyle = R.style.pop_anim
        }

        val position = PopupPositioner.calculatePosition(anchor, popupView)
        // Moves the popup 35 dp to the left of the spot PopupPositioner computed; for example, an
        // x of 600 px on a 3x density screen becomes 600 − 105 = 495 px.
        position[0] -= 35.dpToPx()

        mPopupWindow.showAtLocation(anchor, Gravity.START or Gravity.TOP, position[0], position[1])
    }

    private fun isPopupWindowInitialized(): Boolean = this::mPopupWindow.isInitialized


    /**
     * 切换条目的选中状态
     */
    internal fun toggleEntitySelection(
        entity: VehicleRecyclingEntity,
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        position: Int
    ) {
        // Outside edit mode a tap leaves the selection alone.
        if (!recyclingAdapter.isEditMode) {
            return
        }
        entity.isSelected = !entity.isSelected
        adapter.notifyItemChanged(position)
        updateSelectAllIcon()
    }

    private fun updateSelectAllIcon() {
        // With an empty list the count is 0 and the size is 0, so the select-all icon shows as
        // selected.
        val selectedCount = recyclingAdapter.data.count { (it as VehicleRecyclingEntity).isSelected }
        if (selectedCount == recyclingAdapter.data.size) {
            ivSelectedAll.setImageResource(R.drawable.vehicle_rb_selected)
        } else {
            ivSelectedAll.setImageResource(R.drawable.vehicle_rb_normal)
        }
    }

    /**
     *  弹窗的内容
     */
    private fun createPopupView(entity: VehicleRecyclingEntity): View {
        val popupView =
            LayoutInflater.from(this@VehicleRecyclingStationActivity)
                .inflate(R.layout.layout_vehicle_recovery_delete, null)

        val tvTitle = popupView.findViewById<CustomTextView>(R.id.tvTitle)
        tvTitle.text = entity.reason

        val tvRecovery = popupView.findViewById<View>(R.id.tvRecovery)
        val tvDelete = popupView.findViewById<View>(R.id.tvDelete)
        val tvLine = popupView.findViewById<View>(R.id.viewLine)
        // The same flag that hides the bulk delete button also hides the popup's delete entry and
        // its divider, so recovery can remain the only choice.
        if (showDeleteButton) {
            tvDelete.visibility = View.VISIBLE
            tvLine.visibility = View.VISIBLE
            visible(viewLine)
        } else {
            tvDelete.visibility = View.GONE
            tvLine.visibility = View.GONE
            gone(viewLine)
        }

        // Both listeners capture this row's entity, so the popup acts on the row it was opened
        // for.
        tvRecovery.setOnClickListener(VehicleRecoverClickListener(this@VehicleRecyclingStationActivity, entity))
        tvDelete.setOnClickListener(VehicleDeleteClickListener(this@VehicleRecyclingStationActivity, entity))
        return popupView
    }

    private fun deleteEntity(isCurrent: Boolean, entity: VehicleRecyclingEntity) {
        if (isCurrent) {
            selectedIds.clear()
            selectedIds.add(entity.id)
        }

        // When every row is selected, the whole bin is cleared with one call. For example, 3 of 3
        // selected calls clearRecycle, while 2 of 3 goes to requestBatchDelete. A single delete on
        // a one-row list also counts as all selected.
        if (selectedIds.size == recyclingAdapter.data.size) {
            VehicleApi.clearRecycle().bindLifecycle(this)
                .execute(DeleteAllCallback(this@VehicleRecyclingStationActivity))
        } else {
            requestBatchDelete(selectedIds, isCurrent)
        }
    }

    // As in deleteEntity, a single-item action replaces the shared selection with just that
    // entity's id.
    private fun recoverEntity(isCurrent: Boolean, entity: VehicleRecyclingEntity) {
        if (isCurrent) {
            selectedIds.clear()
            selectedIds.add(entity.id)
        }
        // Only reachable when nothing was selected in bulk mode, because the isCurrent branch
        // always adds one id.
        if (selectedIds.isEmpty()) {
            showErrorRes(R.string.vehicle_please_choose)
            return
        }
        showLoadingRes(R.string.common_loading)
        VehicleApi.addToRecycle(selectedIds).bindLifecycle(this)
            .execute(SingleRecoverCallback(this@VehicleRecyclingStationActivity, isCurrent, entity))
    }

    // Sends one identifier to deleteRecycle and forwards the id list and isCurrent flag to
    // BatchDeleteCallback, which gets this activity.
    internal fun requestByIdentifier(identifier: String, selectedIds: ArrayList<String>, isCurrent: Boolean) {
        showLoadingRes(R.string.common_loading)
        VehicleApi.deleteRecycle(identifier).bindLifecycle(this)
            .execute(BatchDeleteCallback(this, isCurrent, selectedIds))
    }

    // Passes the selected id list to VehicleApi.restoreVehicles, with a RecycleResultCallback that
    // receives the same list, the single-item flag and RecycleEntity as the parsed result type.
    private fun requestBatchDelete(list: ArrayList<String>, currentTag: Boolean) {
        showLoadingRes(R.string.common_loading)
        VehicleApi.restoreVehicles(list).bindLifecycle(this).execute(
            RecycleResultCallback(this@VehicleRecyclingStationActivity, list, currentTag, RecycleEntity::class.java)
        )
    }

    // Also hides the edit toggle, so edit mode can't be entered on an empty list.
    internal fun showEmptyState() {
        statusLayout.setEmptyInfo(R.drawable.ic_vehicle_load_empty_vehicle, ResourceUtils.getString(R.string.vehicle_empty), "")
        statusLayout.showEmpty()
        titleLayout.rightTextView.visibility = View.GONE
    }

    internal fun onItemsRemoved() {
        // Meant to run after rows have been taken out of the adapter; it only changes the screen
        // once nothing remains, then shows the empty state and hides the bottom bar.
        if (recyclingAdapter.data.isEmpty()) {
            showEmptyState()
            gone(clBottom)
        }
    }
}
