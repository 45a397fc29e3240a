package cc.alvador.chejinjia.common.provider

import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

interface IH5Service : IServiceProvider {
    companion object

    /**
     * 跳转到[H5Activity]
     * @param url H5的地址
     * @param color 状态栏的颜色
     * @param title 默认的title
     * @param source 数据的来源
     * @param isDark 状态栏文字颜色是否为深色
     * @param showTitle 是否显示title
     */
    fun toH5Activity(
        url: String,
        @ColorInt color: Int,
        title: String = "",
        source: String = "default",
        isDark: Boolean = true,
        showTitle: Boolean = true
    ): RouteNavigator

    /**
     * 获取h5 fragment
     */
    fun getH5Fragment(
        activity: FragmentActivity,
        url: String,
        @ColorInt color: Int,
        title: String = "",
        source: String = "default",
        isDark: Boolean = true
    ): BaseFragment

    /**
     * 清除缓存
     */
    fun clearCache()
}
