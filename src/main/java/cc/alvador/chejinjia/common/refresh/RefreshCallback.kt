package cc.alvador.chejinjia.common.refresh

/**
 * 回调
 *
 * Class: [RefreshCallback]
 *
 */
interface RefreshCallback {

    /**
     * 刷新
     *
     * `@return ` void
     */
    fun onRefresh()

    /**
     * 加载更多
     *
     * `@return ` void
     */
    fun onLoadMore()
}
