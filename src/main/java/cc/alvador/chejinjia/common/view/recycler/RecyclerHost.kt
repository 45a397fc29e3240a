package cc.alvador.chejinjia.common.view.recycler

import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.entity.PageResult
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Contract a list screen fills in: D is one page of results whose items are T.
 */
interface RecyclerHost<D : PageResult<T>, T> {

    /**
     * 提供数据URL地址
     */
    fun getApiPath(): String

    /**
     * 提供列表适配器
     */
    fun createAdapter(): BaseQuickAdapter<T, *>

    /**
     * Sent with every refresh, and reused unchanged by every load-more until the next refresh.
     */
    fun getRequestParams(): ArrayMap<String, String>

    /**
     * 当分页数据请求成功回调
     * @param isRefresh Boolean
     * @param data D
     */
    fun onDataLoaded(isRefresh: Boolean, data: D): Boolean {
        // Default does nothing and returns false.
        return false
    }

    /**
     * 当分页数据请求失败回调
     * @param isRefresh Boolean
     * @param code Int
     * @param message String
     */
    fun onRequestError(isRefresh: Boolean, code: Int, message: String): Boolean {
        return false
    }
}
