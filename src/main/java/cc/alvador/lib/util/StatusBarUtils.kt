/*
 * Status bar helpers. The colour setters act only on Lollipop and later, where
 * Window.statusBarColor exists, and do nothing on older versions. Light mode goes through
 * BarUtils, and the navigation bar height is read from a platform dimension resource.
 */
package cc.alvador.lib.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.blankj.utilcode.util.BarUtils

object StatusBarUtils {

    /**
     * 5.0或以上设置透明状态栏
     * @param activity
     */
    fun setTransparentStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and with a transparent
            // colour it shows through. LAYOUT_STABLE keeps the insets the same when bars hide or
            // show.
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            activity.window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     *
     * <usage>
     *     setStatusBarColorRes(activity,R.color.colorPrimaryDark)
     * </usage>
     * @param activity
     * @param statusBarColorRes 状态栏颜色
     */
    fun setStatusBarColorRes(activity: Activity, @ColorRes statusBarColorRes: Int) {
        // Resolves the resource id to a colour int through ResourceUtils, then takes the same API
        // check as setStatusBarColor.
        setStatusBarColor(activity, ResourceUtils.getColor(statusBarColorRes))
    }

    fun setStatusBarColor(activity: Activity, @ColorInt statusBarColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = statusBarColor
        }
    }

    /**
     * 设置状态栏是否为黑色文字
     */
    fun setStatusBarDark(window: Window, lightMode: Boolean) {
        BarUtils.setStatusBarLightMode(window, lightMode)
    }


    fun getNavigationBarHeight(): Int {
        val resources = AppHelper.context.resources
        // Looked up by name in the "android" package, since the platform gives no public constant
        // for this dimension.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

}
