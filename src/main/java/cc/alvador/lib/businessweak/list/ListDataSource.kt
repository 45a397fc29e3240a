/*
 * Supplies a ListController with its request, params, adapter and fetch logic. It can intercept
 * results through onData and onError, whose default false keeps the controller's own handling.
 */
package cc.alvador.lib.businessweak.list

import androidx.collection.ArrayMap
import cc.alvador.lib.businessweak.paging.PagedList
import cc.alvador.lib.net.retrofit.request.GetRequest
import com.chad.library.adapter.base.BaseQuickAdapter

interface ListDataSource<D : PagedList<T>, T> {
  
  fun getRequest(): GetRequest
  
  fun createAdapter(): BaseQuickAdapter<T, *>
  
  /**
   * The controller ends a refresh (stops the spinner, re-enables load-more) only in onCompleted.
   */
  fun fetchData(
    request: GetRequest,
    onData: (page: D) -> Unit,
    onError: (code: Int, message: String) -> Unit,
    onCompleted: () -> Unit
  )
  
  fun getRequestParams(): ArrayMap<String, String>
  
  /**
   * 开发者自定义解析数据，返回true表示不将数据直接添加到mData中
   *
   * @param isLoadMore  是否是加载更多
   * @param data        数据信息
   * @return 如果需要开发者自己处理，复写此方法并返回true
   */
  fun onData(isLoadMore: Boolean, data: D) = false
  
  /**
   * 扩展错误处理，返回true表示不显示展位图
   */
  fun onError(isLoadMore: Boolean, code: Int, message: String) = false
}
