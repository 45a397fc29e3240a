package cc.alvador.chejinjia.common.provider

import androidx.fragment.app.FragmentManager
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator

/**
 * 零件相关的Provider
 */
interface IProductService : IServiceProvider {
    /**
     * 跳转到商品页面
     */
    fun toProductPage(
        manager: FragmentManager,
        type: Int,
        code: String,
        name: String,
        title: String,
        url: String,
        source: String,
        tag: String = "default",
        callback: (RouteNavigator) -> Unit
    )
}
