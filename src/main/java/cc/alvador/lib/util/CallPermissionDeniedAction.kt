package cc.alvador.lib.util

import com.blankj.utilcode.util.o
import com.yanzhenjie.permission.Action

/**
 * Deny callback for the permission request; hands the same number to o.b.
 */
internal class CallPermissionDeniedAction<T>(private val phone: String?): Action<List<String>> {
    override fun onAction(permission: List<String>) {
        o.b(phone)
    }
}
