/*
 * Wraps AndPermission runtime requests for camera and storage, using the application context. Each
 * method requests a fixed set of permissions and reports the result through the caller's lambdas:
 * successAction on grant and failAction on denial. Only requestCameraAndStorage passes the denied
 * permission list to failAction; the others drop it. requestCameraOnly and requestCameraAccess
 * request the same single permission.
 */
package cc.alvador.chejinjia.common.tool

import cc.alvador.lib.util.AppHelper
import com.yanzhenjie.permission.AndPermission

/**
 * 权限辅助类
 */
object PermissionHelper {
    /**
     * 请求摄像头和存储权限
     */
    fun requestCameraAndStorage(
        successAction: () -> Unit, failAction: (List<String>) -> Unit
    ) {
        // Both permissions go in one request, so the denied list may name one or both of them.
        AndPermission.with(AppHelper.context)
            .runtime()
            .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
            .onGranted { successAction() }
            .onDenied { failAction(it) }
            .start()
    }

    /**
     * 请求摄像头权限
     */
    fun requestCameraOnly(successAction: () -> Unit, failAction: () -> Unit) {
        AndPermission.with(AppHelper.context)
            .runtime()
            .permission("android.permission.CAMERA")
            .onGranted { successAction() }
            .onDenied { failAction() }
            .start()
    }

    /**
     * 请求存储权限
     */
    fun requestStorageOnly(successAction: () -> Unit, failAction: () -> Unit) {
        // Requests only READ_EXTERNAL_STORAGE; write access is not requested.
        AndPermission.with(AppHelper.context)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .onGranted { successAction() }
                .onDenied { failAction() }
                .start()
    }

    /**
     * 请求摄像头权限
     */
    fun requestCameraAccess(successAction: () -> Unit, failAction: () -> Unit) {
        AndPermission.with(AppHelper.context)
            .runtime()
            .permission("android.permission.CAMERA")
            .onGranted { successAction() }
            .onDenied { failAction() }
            .start()
    }
}
