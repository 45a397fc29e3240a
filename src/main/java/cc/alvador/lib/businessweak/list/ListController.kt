/*
 * Runs a swipe-to-refresh, paged RecyclerView. refresh fetches the first page with params taken
 * from ListDataSource, and loadMore fetches the page after the stored one. ListDataSource can take
 * over results by returning true from onData or onError; otherwise the adapter and StatusView are
 * updated. A refresh turns load-more off until its onCompleted, and a load-more turns swipe
 * refresh off until its result arrives. Adapter changes are posted to the RecyclerView.
 */
package cc.alvador.lib.businessweak.list

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.businessweak.paging.PagedList
import cc.alvador.lib.businessweak.status.StatusView
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.widget.loadmore.LoadMoreFooter
import com.chad.library.adapter.base.BaseQuickAdapter

class ListController<D : PagedList<T>, T>(
  private val swipeRefreshLayout: SwipeRefreshLayout,
  private val statusLayout: StatusView,
  private val recycleList: RecyclerView,
  private val adapter: BaseQuickAdapter<T, *>,
  private val listImpl: ListDataSource<D, T>,
  private val loadMoreView: LoadMoreFooter,
  private val baseView: BaseView
) {
  
  /**
   * Last page received. It is null before the first refresh, and a nextPage of -1 means there are
   * no more pages; either case makes loadMore a no-op.
   */
  private var page: D? = null
  
  private var isLoading = false
  
  private var listEnabled = true
  
  fun isEnabled() = listEnabled
  
  /**
   * Params are captured at refresh and reused by every later loadMore, so all pages share the same
   * filters.
   */
  private var params = ArrayMap<String, String>()
  
  init {
    setupListeners()
  }
  
  fun loadMore() {
    val current = page
    if (current == null || current.nextPage == -1) return
    val request = listImpl.getRequest()
    for (item in params) request.addParam(item.key, item.value)
    // Added after the captured params, so the stored page's values win if a key repeats.
    request.addParam("page", current.nextPage.toString())
    request.addParam("requestTime", current.requestTime.toString())
    request.bindLifecycle(baseView.getLifecycleOwner2())
    listImpl.fetchData(
      request,
      onData = { p ->
        isLoading = true
        page = p
        if (p.list.isEmpty()) {
          onLoadMoreEnd()
          listImpl.onData(false, p)
        } else {
          // Append only when the data source did not handle the page itself.
          if (!listImpl.onData(false, p)) recycleList.post { adapter.addData(p.list) }
          if (p.nextPage == -1) onLoadMoreEnd() else onLoadMoreComplete()
        }
      },
      onError = { code: Int, message: String ->
        if (!listImpl.onError(false, code, message)) {
          onLoadMoreFail()
        }
      },
      onCompleted = {}
    )
  }
  
  fun refresh() {
    // The full-page loading state is shown only when the list is empty; otherwise the swipe
    // spinner alone shows progress.
    if (adapter.data.isEmpty()) statusLayout.showLoading()
    params = this.listImpl.getRequestParams()
    isLoading = false
    val request = this.listImpl.getRequest()
    for (item in params) request.addParam(item.key, item.value)
    request.bindLifecycle(baseView.getLifecycleOwner2())
    this.listImpl.fetchData(
      request,
      onData = { data ->
        this.page = data
        if (data.list.isEmpty()) {
          statusLayout.showEmpty()
          this.listImpl.onData(true, data)
        } else {
          if (!this.listImpl.onData(true, data))
            recycleList.post { adapter.setNewData(data.list) }
          statusLayout.showContent()
          // A refresh that returns the only page (nextPage -1) marks the end at once.
          if (data.nextPage == -1) onLoadMoreEnd()
        }
      },
      onError = { code: Int, message: String ->
        if (!listImpl.onError(true, code, message)) {
          // With items already shown, a toast-style message is used instead of replacing them with
          // the error page.
          if (adapter.data.size > 0) {
            baseView.showMessage(message as CharSequence)
          } else {
            statusLayout.showError(code, message)
          }
        }
      },
      onCompleted = {
        onRefreshComplete()
      }
    )
  }
  
  private fun setupListeners() {
    swipeRefreshLayout.setOnRefreshListener {
      // Load-more stays off during a refresh and is turned back on in onRefreshComplete.
      adapter.setEnableLoadMore(false)
      refresh()
    }
    adapter.setLoadMoreView(loadMoreView)
    adapter.disableLoadMoreIfNotFullPage(recycleList)
    adapter.setOnLoadMoreListener({
      // Swipe refresh is turned back on by whichever of onLoadMoreComplete, End or Fail runs next.
      swipeRefreshLayout.isEnabled = false
      loadMore()
    }, recycleList)
  }
  
  private fun onLoadMoreComplete() {
    LogUtil.info("loadMoreComplete")
    recycleList.post {
      // listEnabled is never changed in this class, so this always re-enables swipe refresh.
      swipeRefreshLayout.isEnabled = isEnabled()
      adapter.loadMoreComplete()
    }
  }
  
  private fun onLoadMoreEnd() {
    LogUtil.info("loadMoreEnd")
    recycleList.post {
      swipeRefreshLayout.isEnabled = isEnabled()
      adapter.loadMoreEnd(!isLoading)
    }
  }
  
  private fun onLoadMoreFail() {
    LogUtil.info("loadMoreFail")
    recycleList.post {
      swipeRefreshLayout.isEnabled = isEnabled()
      adapter.loadMoreFail()
    }
  }
  
  private fun onRefreshComplete() {
    LogUtil.info("refreshComplete")
    recycleList.post {
      swipeRefreshLayout.isRefreshing = false
      adapter.setEnableLoadMore(true)
    }
  }
}
