/*
 * Asks for CALL_PHONE at runtime through AndPermission. The same number goes to PhoneUtils.call
 * when granted or PhoneUtils.dial when denied.
 */
package cc.alvador.lib.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.yanzhenjie.permission.AndPermission

object PhoneCaller {

    /**
     * CALL_PHONE is used only inside the granted callback.
     */
    @SuppressLint("MissingPermission")
    fun callPhone(context: Context, phone: String) {
        AndPermission.with(context).runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(CallPermissionGrantedAction<Any>(phone))
                .onDenied(CallPermissionDeniedAction<Any>(phone))
                .start()
    }
}
