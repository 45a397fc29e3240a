/*
 * User module contract that offers navigation to the user page or a fragment of it for embedding
 * in an Activity.
 */
package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view.BaseFragment

/**
 * 用户服务模块
 */
interface IUserService : IServiceProvider {
    /**
     * The empty companion gives extension functions an IUserService.Companion receiver.
     */
    companion object

    /**
     * 跳转到用户信息页面
     * @param source 数据来源
     */
    fun toUserPage(source: String): RouteNavigator

    /**
     * 获取用户界面的fragment
     */
    fun getUserFragment(activity: Activity): BaseFragment
}
