package cc.alvador.lib.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Builds a route to [path] (extras, flags, transition) and opens it.
 *
 * Every navigate form ends in one implementation: an Activity target is started (for a result
 * when a request code >= 0 is given and the host can take one; a non-Activity context gets
 * FLAG_ACTIVITY_NEW_TASK), the transition applied, the callback run, and null returned; a
 * Fragment target is instantiated with `arguments` = the extras and returned unshown. An
 * unknown path does nothing (logged) and returns null.
 */
class RouteNavigator(val path: String) {
    val extras = Bundle()
    var flags = 0
        private set
    private var enterAnim = 0
    private var exitAnim = 0

    /** Puts [value] by its type: String, Boolean, Int, Long, Parcelable or Serializable (null clears it). */
    fun put(key: String, value: Any?): RouteNavigator = apply {
        when (value) {
            null -> extras.remove(key)
            is String -> extras.putString(key, value)
            is Boolean -> extras.putBoolean(key, value)
            is Int -> extras.putInt(key, value)
            is Long -> extras.putLong(key, value)
            is Parcelable -> extras.putParcelable(key, value)
            is Serializable -> extras.putSerializable(key, value)
            else -> throw IllegalArgumentException("route $path: unsupported extra $key: ${value.javaClass.name}")
        }
    }

    fun addParam(key: String, value: Any?) = put(key, value)
    fun withString(key: String, value: String?) = put(key, value)
    fun putString(key: String, value: String?) = put(key, value)
    fun withBoolean(key: String, value: Boolean) = put(key, value)
    fun putBoolean(key: String, value: Boolean) = put(key, value)
    fun withInt(key: String, value: Int) = put(key, value)
    fun withLong(key: String, value: Long) = put(key, value)
    fun withObject(key: String, value: Parcelable?) = put(key, value)
    fun withEntity(key: String, value: Parcelable?) = put(key, value)

    fun addFlags(flags: Int): RouteNavigator = apply { this.flags = this.flags or flags }

    /** Activity transition applied right after the start (overridePendingTransition). */
    fun setTransition(enterAnim: Int, exitAnim: Int): RouteNavigator = apply {
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
    }

    fun navigate(context: Context, callback: (() -> Unit)? = null): Any? = go(context, -1, callback)
    fun navigate(fragment: Fragment, callback: (() -> Unit)? = null): Any? = go(fragment, -1, callback)
    /** For a result; requestCode -1 = plain start. */
    fun navigate(activity: Activity, requestCode: Int): Any? = go(activity, requestCode, null)
    fun navigate(fragment: Fragment, requestCode: Int): Any? = go(fragment, requestCode, null)

    fun navigation(activity: Activity) = navigate(activity)
    fun open(context: Context, callback: (() -> Unit)? = null) = navigate(context, callback)
    fun whenDone(fragment: Fragment, callback: () -> Unit) = navigate(fragment, callback)
    fun navigateToMain(fragment: Fragment, callback: () -> Unit) = navigate(fragment, callback)
    fun navigateFromFragment(fragment: Fragment, requestCode: Int) = navigate(fragment, requestCode)
    fun navigateFromActivity(activity: Activity, requestCode: Int) = navigate(activity, requestCode)
    fun navigateForResult(activity: Activity, requestCode: Int) = navigate(activity, requestCode)

    /** host: a Context or a Fragment. */
    private fun go(host: Any, requestCode: Int, callback: (() -> Unit)?): Any? {
        val target = Router.find(path) ?: return null
        if (Fragment::class.java.isAssignableFrom(target)) {
            return (target.getDeclaredConstructor().newInstance() as Fragment).also { it.arguments = Bundle(extras) }
        }
        if (!Activity::class.java.isAssignableFrom(target)) {
            Log.w(TAG, "route $path: ${target.name} is neither an Activity nor a Fragment")
            return null
        }
        val context = if (host is Fragment) host.context else host as Context
        if (context == null) {
            Log.w(TAG, "route $path: fragment $host is not attached")
            return null
        }
        val intent = Intent(context, target).putExtras(extras).addFlags(flags)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        when {
            requestCode >= 0 && host is Fragment -> host.startActivityForResult(intent, requestCode)
            requestCode >= 0 && host is Activity -> host.startActivityForResult(intent, requestCode)
            host is Fragment -> host.startActivity(intent)
            else -> context.startActivity(intent)
        }
        if (enterAnim != 0 || exitAnim != 0) (context as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
        if (Router.debug) Log.d(TAG, "route $path -> ${target.name}")
        callback?.invoke()
        return null
    }

    companion object {
        private const val TAG = "Router"

        /** `RouteNavigator.navigate(route, activity [, requestCode])`; requestCode -1 = plain start. */
        @JvmStatic
        @JvmOverloads
        fun navigate(route: RouteNavigator, activity: Activity, requestCode: Int = -1): Any? = route.navigate(activity, requestCode)
    }
}

/** Top-level `navigate(route, fragment)`. */
fun navigate(route: RouteNavigator, fragment: Fragment): Any? = route.navigate(fragment)

/** `startWithForResult(route, activity)`; the default request code is 0. */
fun startWithForResult(route: RouteNavigator, activity: Activity, requestCode: Int = 0): Any? = route.navigate(activity, requestCode)
