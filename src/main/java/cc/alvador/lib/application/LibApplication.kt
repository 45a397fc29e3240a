/*
 * Base application class that installs MultiDex as soon as the base context attaches. In onCreate
 * it runs library setup, but only in the process whose name equals the package name. Subclasses
 * override shouldInitLibs to choose the debug flag passed to AppHelper.
 */
package cc.alvador.lib.application

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import cc.alvador.lib.util.AppHelper
import com.blankj.utilcode.util.Utils
import net.danlew.android.joda.JodaTimeAndroid

abstract class LibApplication : Application() {

    /**
     * Looks for a running process with this pid and the package name. It returns false when none
     * matches, so secondary processes skip library setup.
     */
    private fun isMainProcess(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = activityManager.runningAppProcesses
        val packageName = context.packageName
        val pid = android.os.Process.myPid()
        return processInfoList.any { it.pid == pid && it.processName == packageName }
    }

    /**
     * The value only feeds AppHelper.setDebug. Library setup still runs in the main process
     * whatever it returns.
     */
    protected open fun shouldInitLibs(): Boolean = false

    private fun initLibs() {
        // AppHelper.context is assigned before anything else because helpers such as dpToPx read
        // it.
        AppHelper.context = this
        AppHelper.setDebug(shouldInitLibs())
        Utils.init(this)
        JodaTimeAndroid.init(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        if (isMainProcess(this)) {
            initLibs()
        }
    }
}
