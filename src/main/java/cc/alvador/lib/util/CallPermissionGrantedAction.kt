package cc.alvador.lib.util

import com.blankj.utilcode.util.o
import com.yanzhenjie.permission.Action

/**
 * Grant callback for the permission request; hands the captured, possibly null, number to o.a.
 */
internal class CallPermissionGrantedAction<T>(private val phone: String?): Action<List<String>> {
    override fun onAction(permission: List<String>) {
        o.a(phone)
    }
}
