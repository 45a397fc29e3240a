package cc.alvador.lib.util

import com.blankj.utilcode.util.PhoneUtils
import com.yanzhenjie.permission.Action

/**
 * Deny callback for the permission request; hands the same number to PhoneUtils.dial.
 */
internal class CallPermissionDeniedAction<T>(private val phone: String): Action<List<String>> {
    override fun onAction(permission: List<String>) {
        PhoneUtils.dial(phone)
    }
}
