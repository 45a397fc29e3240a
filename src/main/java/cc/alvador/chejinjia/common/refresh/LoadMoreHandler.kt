/*
 * Forwards the adapter's load-more request to the callback, first disabling pull-to-refresh until
 * a ListRefreshHelper finish method turns it back on.
 */
package cc.alvador.chejinjia.common.refresh

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 加载更多回调
 *
 * Class: [LoadMoreHandler]
 *
 */
internal class LoadMoreHandler(private val helper: ListRefreshHelper) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        helper.swipeRefreshLayout.isEnabled = false
        helper.refresh.onLoadMore()
    }
}
