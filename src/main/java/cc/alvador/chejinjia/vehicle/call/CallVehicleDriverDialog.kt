/*
 * Dialog listing a vehicle's driver contacts for calling. `showDrivers` loads the contacts and
 * shows the dialog. `restoreState` binds them to the list and plays a bounce animation. `initView`
 * wires row taps to `CallDriverClickListener` and the cancel button to dismiss. The contacts are
 * written to the saved-state bundle under one key, and `initArgs` reads that same key back. When
 * the key is absent, `initArgs` falls back to an empty list.
 */
package cc.alvador.chejinjia.vehicle.call

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleDriverContactEntity
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.util.AnimUtils
import cc.alvador.lib.view.BaseDialogFragment
import cc.alvador.lib.widget.CustomTextView

/**
 * 简述：呼叫车辆驾驶员
 */
class CallVehicleDriverDialog : BaseDialogFragment() {
    // 车辆联系人列表
    private var contacts: ArrayList<VehicleDriverContactEntity> = arrayListOf()
    // 适配器
    internal var adapter: CallVehicleDriverAdapter = CallVehicleDriverAdapter()

    override fun getLayoutID(): Int {
        return R.layout.dialog_call_vehicle_driver
    }

    override fun initView() {
        super.initView()
        // 子项点击事件监听
        adapter.setOnItemClickListener(CallDriverClickListener(this@CallVehicleDriverDialog))
        // 取消按钮点击事件
        requireView().findViewById<CustomTextView>(R.id.tvCancel).throttleClick {
            // A throttled click, so repeated fast taps do not trigger repeated dismissals.
            dismissSafely()
        }
    }

    override fun restoreState(state: Bundle?) {
        super.restoreState(state)

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager

        // Binds the current `contacts`, so they must be loaded before this runs.
        adapter.setNewData(contacts)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter

        // Force-unwraps the dialog and its window, so this must run after the dialog is created.
        AnimUtils.scaleBounce(dialog!!.window!!.decorView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the list so the same key can be read back through `initArgs`.
        outState.putParcelableArrayList(SAVED_CONTACT_LIST, contacts)
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        args?.let {
            // A missing list becomes empty. A null bundle leaves `contacts` as it was.
            contacts = it.getParcelableArrayList(SAVED_CONTACT_LIST) ?: arrayListOf()
        }
    }

    /**
     * 显示联系人列表
     *
     * @param fm FragmentManager对象
     */
    fun showDrivers(list: List<VehicleDriverContactEntity>, fm: FragmentManager) {
        // Replaces the contents in place rather than swapping the list object.
        contacts.clear()
        contacts.addAll(list)

        showDialog(fm)
    }

    override fun getDefaultTag(): String {
        return "CallVehicleDriverDialog"
    }

    companion object {
        // 保存状态时联系人列表的键
        private const val SAVED_CONTACT_LIST = "contactList"
    }
}
