/*
 * Makes the update screen recompute its button state after every edit of the 车架号 field; the other
 * two TextWatcher hooks are empty.
 */
package cc.alvador.chejinjia.vehicle.update

import android.text.Editable
import android.text.TextWatcher

/**
 * 车架号输入变化时刷新下一步按钮
 */
class VinTextWatcher(private val activity: UpdateVehicleInfoActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        activity.refreshButtonState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
