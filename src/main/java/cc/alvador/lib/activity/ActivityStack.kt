/*
 * Keeps a process-wide LinkedList of activities and a separately assigned currentActivity.
 * topActivity prefers the newest added entry and falls back to currentActivity. exitApp finishes
 * the whole list, then finishes and clears currentActivity.
 */
package cc.alvador.lib.activity

import android.annotation.SuppressLint
import android.app.Activity

import java.util.LinkedList

/**
 * Activity堆栈管理器
 */
@SuppressLint("StaticFieldLeak")
object ActivityStack {
    val activities = LinkedList<Activity>()
    var currentActivity: Activity? = null

    /**
     * With an empty list this returns currentActivity, which may itself be null.
     */
    val topActivity: Activity?
        get() = when {
            activities.size > 0 -> activities.last
            currentActivity != null -> currentActivity
            else -> null
        }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity): Boolean =
        activities.remove(activity)

    fun exitApp() {
        finishAll()
        currentActivity?.finish()
        currentActivity = null
    }

    fun finishAll() {
        activities.forEach {
            it.finish()
        }
        activities.clear()
    }
}
