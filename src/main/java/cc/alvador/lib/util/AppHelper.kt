package cc.alvador.lib.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import cc.alvador.lib.activity.ActivityStack
import com.blankj.utilcode.util.AppUtils
import org.jetbrains.anko.runOnUiThread

/**
 * context lives in a static object, hence the suppression. It must be set before any other member
 * is used, or lateinit throws UninitializedPropertyAccessException.
 */
@SuppressLint("StaticFieldLeak")
internal object AppHelper {

    lateinit var context: Context


    /**
     * 设置是否是测试模式
     */
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /**
     * Stays false until setDebug is called.
     */
    private var debug = false

    fun getVersionName(): String {
        return AppUtils.getAppVersionName(context.packageName)

    }


    fun bringAppToFront() {
        // Does nothing when the app is in the foreground already.
        if (AppUtils.isAppForeground()) {
            return
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From API 23 the app's own tasks are listed and the first one is moved forward.
        // Older versions scan up to 1000 running tasks for the first whose top activity is in this
        // package.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val appTasks = am.appTasks
            if (!appTasks.isEmpty()) {
                appTasks[0].moveToFront()
            }
        } else {
            val list = am.getRunningTasks(1000)

            for (info in list) {
                val cn = info.topActivity
                if (cn.packageName == context.packageName) {
                    am.moveTaskToFront(info.id, 0)
                    break
                }
            }
        }

    }


    /**
     * Returns "" when the manifest has no meta-data block or no string under key.
     */
    fun getMetaData(key: String): String = context.packageManager.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA
    ).metaData?.getString(key) ?: ""


    /**
     * Runs action on the main thread.
     */
    fun runWithContext(action: () -> Unit) = context.runOnUiThread { action() }


    fun release() {
        // The activities held by ActivityStack are closed before the app exits.
        ActivityStack.exitApp()
        AppUtils.exitApp()
    }


}
