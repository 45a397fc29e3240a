/*
 * Logs the user out and relaunches the app at the welcome page. On the calling thread it drops the
 * top activity from ActivityStack and shows the optional toast. For a normal logout it also fires
 * the launch-config request, and LogWriter logs the result. A background block then clears the
 * local cache, exits all activities and resets home and session data. After that the UI thread
 * opens the welcome page from the remembered top activity, or from the app context when there is
 * none.
 */
package cc.alvador.chejinjia.common.tool

import android.content.Intent
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.ToastUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * App重启功能
 */
object AppRestarter {

    /**
     * 注销回调并且重启
     *
     * @param toastTxt         提示的内容
     * @param isNormalLoginOut 是否正常登出
     */
    fun logoutAndRestart(toastTxt: String?, isNormalLoginOut: Boolean) {
        val topActivity = ActivityStack.topActivity
        if (topActivity != null && !ActivityStack.removeActivity(topActivity)) {
            // 这里统一设置成null，也可以个别判断是哪个activity，给一些特定的界面进行保留
            ActivityStack.currentActivity = null
        }

        toastTxt?.let { ToastUtils.showText(it) }

        if (isNormalLoginOut) {
            // 执行启动服务提供的请求，结果写入日志
            val launchService = Router.getService(ILaunchService::class.java)
            // If the service or its launch config is null, no request is sent.
            launchService?.getLaunchConfig()?.execute(LogWriter())
        }

        // This runs on a background thread. Navigation starts on the UI thread only after the
        // cache, home data and session are reset.
        doAsync {
            // 清空缓存
            CacheManager.getLocalCache2().clear()
            // 杀死所有Activity
            ActivityStack.exitApp()

            // 重置各种数据
            HomeDataManager.lazyInstance.reset()
            AuthorityManager.getLazyInstance().resetSession()

            uiThread {
                // 重新启动应用
                val service = Router.getService(ILaunchService::class.java)
                service?.toWelcomePage()?.run {
                    // Starting an activity from a non-activity context such as the app context
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    if (topActivity == null) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // topActivity was captured before the background work; when present it is the
                    // navigation source and is finished in the callback, otherwise the app context
                    // is used.
                    navigate(topActivity ?: AppHelper.context) { topActivity?.finish() }
                }
            }
        }
    }
}
