/*
 * Handles a tap on a contact in the driver dialog. It dials that contact's phone, then closes the
 * dialog.
 */
package cc.alvador.chejinjia.vehicle.call

import android.app.Activity
import android.view.View
import cc.alvador.lib.util.PhoneCaller
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 简述：呼叫驾驶员子项点击事件
 */
class CallDriverClickListener(private val dialog: CallVehicleDriverDialog)
    : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The dialog's context is cast to `Activity`, so the dialog must be hosted by one. The
        // phone is read from the dialog's adapter data at `position`.
        PhoneCaller.callPhone(dialog.context as Activity, dialog.adapter.data[position].phone)
        dialog.dismissSafely()
    }
}
