/*
 * Point-lookup contract that yields a POST request for lookup data and a dialog fragment bound to
 * an Activity.
 */
package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.view.BaseDialogFragment

/**
 * 点查的Provider
 */
interface ISearchService : IServiceProvider {
    /**
     * 获取点查数据
     */
    fun getSearchData(first: String, second: String, third: String): PostRequest

    /**
     * Returns a dialog fragment, not a page fragment.
     */
    fun getSearchFragment(activity: Activity): BaseDialogFragment
}
