package cc.alvador.lib.route

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/** Other names the pages use for the one reader, [RouteRequest]. */
typealias RouteParams = RouteRequest
typealias ActivityRouteParams = RouteRequest

/**
 * Reads the extras a [RouteNavigator] put: an Activity's `intent.extras` or a Fragment's
 * `arguments`. A missing key gives the default ("" / 0 / false / null).
 */
class RouteRequest(val extras: Bundle?) {
    constructor(activity: Activity) : this(activity.intent?.extras)
    constructor(fragment: Fragment) : this(fragment.arguments)

    fun getString(key: String, def: String = ""): String = extras?.getString(key, def) ?: def
    fun getInt(key: String, def: Int = 0): Int = extras?.getInt(key, def) ?: def
    fun getLong(key: String, def: Long = 0L): Long = extras?.getLong(key, def) ?: def
    fun getBoolean(key: String, def: Boolean = false): Boolean = extras?.getBoolean(key, def) ?: def
    @Suppress("DEPRECATION")
    fun <T : Parcelable> getParcelable(key: String): T? = extras?.getParcelable(key)
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> get(key: String): T? = extras?.get(key) as T?

    // Other names pages call for the getters above.
    fun getValue(key: String): Any? = get(key)
    fun getParam(key: String) = getString(key)
    fun getRouteParamsString(key: String) = getString(key)
    fun parseStringExtra(key: String) = getString(key)
    fun getRouteParamsBoolean(key: String) = getBoolean(key)
    fun getBooleanExtra(key: String, def: Boolean = false) = getBoolean(key, def)

    companion object {
        /** `RouteParams.getString(RouteRequest(this), key)`. */
        fun getString(request: RouteRequest, key: String): String = request.getString(key)

        /** `params.RouteParams.getParams(RouteRequest(this), key)`. */
        fun getParams(request: RouteRequest, key: String): String = request.getString(key)
    }
}
