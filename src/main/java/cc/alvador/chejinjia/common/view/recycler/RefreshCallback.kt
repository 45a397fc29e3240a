package cc.alvador.chejinjia.common.view.recycler

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.PageResult
import cc.alvador.chejinjia.common.net.ObjectCallback

/**
 * 通用刷新回调
 */
class RefreshCallback<D : PageResult<T>, T>(private val activity: BaseRecyclerActivity<D, T>, clazz: Class<D>) : ObjectCallback<D>(clazz) {

    override fun onSuccess(data: D) {
        activity.currentData = data
        // An empty first page shows the empty view. onDataLoaded is still told about the page.
        if (data.list.isEmpty()) {
            activity.layoutStatusView.showEmpty()
            activity.onDataLoaded(true, data)
            return
        }
        // If onDataLoaded returns true, the host has set the rows itself.
        if (!activity.onDataLoaded(true, data)) {
            activity.adapter.setNewData(data.list)
        }
        activity.layoutStatusView.showContent()
        // Load-more is only marked ended here. When hasMore is true, nothing is changed.
        if (!data.hasMore) {
            activity.refreshAndLoadMore.finishLoadMoreEnd()
        }
    }


    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        if (activity.onRequestError(true, code, message)) return
        // When rows are already shown, only a short message appears and the list is kept.
        // Otherwise the full error view replaces it.
        if (activity.adapter.data.size > 0) {
            activity.showErrorRes(R.string.common_refresh_fail)
        } else {
            activity.layoutStatusView.showError(message)
        }
    }

    /**
     * The refresh indicator is stopped here, so the early returns in onSuccess and onError2 still
     * stop it.
     */
    override fun onFinish() {
        super.onFinish()
        activity.refreshAndLoadMore.stopRefresh()
    }
}
