/*
 * Resource lookups tied to AppHelper.context. AppHelper.context must be usable before the first
 * call.
 */
package cc.alvador.lib.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

object ResourceUtils {

    /**
     * Fetched once on first access, then reused by the dimension, string and array getters.
     */
    val resources: Resources by lazy {
        AppHelper.context.resources
    }

    /**
     * Goes through ContextCompat with the context on each call, not through the cached resources.
     */
    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(AppHelper.context, id)
    }

    fun getDimension(@DimenRes id: Int): Float {
        return resources.getDimension(id)
    }

    /**
     * The pixel value is truncated, so 10.6 becomes 10.
     */
    fun getDimensionPixelOffset(@DimenRes id: Int): Int {
        return resources.getDimensionPixelOffset(id)
    }

    /**
     * The pixel value is rounded, and any non-zero size gives at least 1. So 10.6 becomes 11.
     */
    fun getDimensionPixelSize(@DimenRes id: Int): Int {
        return resources.getDimensionPixelSize(id)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(AppHelper.context, id)
    }

    fun getString(@StringRes id: Int): String {
        return resources.getString(id)
    }

    /**
     * Lets a string id be read as R.string.x.toStr().
     */
    fun Int.toStr(): String = getString(this)

    fun getStringArray(@ArrayRes id: Int): Array<String> {
        return resources.getStringArray(id)
    }

}
