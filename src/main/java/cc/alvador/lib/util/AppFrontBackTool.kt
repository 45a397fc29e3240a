/*
 * Works out whether the app is in front by counting started activities in one lifecycle callback
 * object, created lazily. The callback object tells every listener in callbacks when the count
 * moves between zero and one. The listener list is shared state read by the callback object.
 */
package cc.alvador.lib.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * 获取app当前是在前台还是在后台显示
 *
 */
internal object AppFrontBackTool {

    private val callbacks = LinkedList<AppFrontBackTool.FrontBackListener>()
    private val activityLifecycleCallbacks by lazy { AppFrontBackTool.AppActivityLifecycleCallbacks() }


    interface FrontBackListener {

        fun onForeground()

        fun onBackground()

    }

    internal class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * Counts starts rather than resumes. When one activity opens another, the new one starts
         * before the old one stops (1 → 2 → 1), so no event fires.
         */
        private var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1) {
                // Fires only on the move from zero to one started activity, not on every start.
                callbacks.forEach { it.onForeground() }
            }
        }


        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                callbacks.forEach { it.onBackground() }
            }
        }


        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle?) {

        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }


}
