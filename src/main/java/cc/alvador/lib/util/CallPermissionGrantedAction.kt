package cc.alvador.lib.util

import com.blankj.utilcode.util.PhoneUtils
import com.yanzhenjie.permission.Action

/**
 * Grant callback for the permission request; hands the captured number to PhoneUtils.call.
 */
internal class CallPermissionGrantedAction<T>(private val phone: String): Action<List<String>> {
    override fun onAction(permission: List<String>) {
        PhoneUtils.call(phone)
    }
}
