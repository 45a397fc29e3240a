/*
 * Starts a pull-to-refresh by turning off load-more, then calling the callback; stopRefresh turns
 * load-more back on.
 */
package cc.alvador.chejinjia.common.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 刷新控件刷新回调
 */
internal class SwipeRefreshHandler(private val helper: ListRefreshHelper) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        helper.adapter.setEnableLoadMore(false)
        helper.refresh.onRefresh()
    }
}
