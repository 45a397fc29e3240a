/*
 * Handles a load-more response for BaseRecyclerActivity. It stores the page as currentData so the
 * next onLoadMore continues from its cursor. It appends the rows unless onDataLoaded takes them,
 * then tells the helper whether more pages remain.
 */
package cc.alvador.chejinjia.common.view.recycler

import cc.alvador.chejinjia.common.entity.PageResult
import cc.alvador.chejinjia.common.net.ObjectCallback

/**
 * 通用加载更多回调
 */
class LoadMoreCallback<D : PageResult<T>, T>(private val activity: BaseRecyclerActivity<D, T>, clazz: Class<D>) : ObjectCallback<D>(clazz) {

    override fun onSuccess(data: D) {
        activity.currentData = data
        if (data.list.isEmpty()) {
            // An empty page ends paging even if its hasMore is true.
            activity.refreshAndLoadMore.finishLoadMoreEnd()
            activity.onDataLoaded(false, data)
        } else {
            // If onDataLoaded returns true, the host has handled the rows, so they are not
            // appended.
            if (!activity.onDataLoaded(false, data)) {
                activity.adapter.addData(data.list)
            }
            if (data.hasMore) {
                activity.refreshAndLoadMore.finishLoadMore()
            } else {
                activity.refreshAndLoadMore.finishLoadMoreEnd()
            }
        }
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        // A true return means the host handled the error.
        if (activity.onRequestError(false, code, message)) return
        activity.refreshAndLoadMore.finishLoadMoreFailed()
    }

}
