package cc.alvador.chejinjia.common.refresh

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter

import cc.alvador.chejinjia.common.widget.LoadMoreView2

/**
 * 列表刷新帮助类
 *
 * Class: [ListRefreshHelper]
 */
class ListRefreshHelper
/**
 * 构造
 *
 * @param rvList 内容列表
 *
 * @param swipeRefreshLayout 刷新控件
 *
 * @param adapter 适配器
 *
 * @param refresh 刷新回调
 *
 * @param loadMoreView 加载更多控件
 */
(rvList: RecyclerView, internal val swipeRefreshLayout: SwipeRefreshLayout, internal val adapter: BaseQuickAdapter<*, *>, internal val refresh: RefreshCallback, private val loadMoreView: LoadMoreView2)
{
    private val recyclerView = rvList

    init
    {
        // 绑定监听
        bindListeners()
    }

    /**
     * 绑定监听
     *
     * `@return ` void
     */
    private fun bindListeners()
    {
        // =======绑定刷新监听========
        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshHandler(this))

        // =======绑定加载更多器========
        adapter.setLoadMoreView(loadMoreView)
        // ======条目较少时不开启加载更多========
        adapter.disableLoadMoreIfNotFullPage(recyclerView)

        // ========加载更多监听========
        adapter.setOnLoadMoreListener(LoadMoreHandler(this), recyclerView)
    }

    /**
     * 停止刷新
     *
     * `@return ` void
     */
    fun stopRefresh()
    {
        swipeRefreshLayout.isRefreshing = false

        // Undoes the setEnableLoadMore(false) made by SwipeRefreshHandler when the pull began.
        adapter.setEnableLoadMore(true)
    }

    /**
     * 加载一页数据完成
     *
     * `@return ` void
     */
    fun finishLoadMore()
    {
        // Undoes the disable done by LoadMoreHandler; finishLoadMoreEnd and finishLoadMoreFailed
        // do the same.
        swipeRefreshLayout.isEnabled = true

        adapter.loadMoreComplete()
    }

    /**
     * 加载所有内容完成
     *
     * `@return ` void
     */
    fun finishLoadMoreEnd()
    {
        swipeRefreshLayout.isEnabled = true

        // No further load-more requests follow, and the footer is also set to hide.
        adapter.loadMoreEnd()

        loadMoreView.setLoadMoreEndGone(true)
    }

    /**
     * 加载数据失败
     *
     * `@return ` void
     */
    fun finishLoadMoreFailed()
    {
        // Pull refresh must come back on even after a failure, or the list could no longer be
        // refreshed.
        swipeRefreshLayout.isEnabled = true

        adapter.loadMoreFail()
    }
}
