/*
 * Base activity for a paged list screen. One ListController drives a swipe-refresh layout, a
 * status layout and a RecyclerView, and this activity serves as its ListDataSource. initArgs
 * builds the lateinit controller, so it must run before initView and initListener, which both call
 * refresh. fetchData runs the controller's GET request through ListRequestCallback, handing it
 * dataClass as the response type D.
 */
package cc.alvador.chejinjia.common.view.list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.widget.LoadMoreView2
import cc.alvador.chejinjia.common.widget.layoutstatus.StatusLayout
import cc.alvador.lib.businessweak.list.ListController
import cc.alvador.lib.businessweak.list.ListDataSource
import cc.alvador.lib.businessweak.paging.PagedList
import cc.alvador.lib.net.retrofit.request.GetRequest
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class CJJListActivity<D : PagedList<T>, T>(private val dataClass: Class<D>) : MyBaseActivity(),
    ListDataSource<D, T> {
    /**
     * Built on first access by createAdapter, and shared by the RecyclerView and the controller.
     */
    protected val adapter: BaseQuickAdapter<T, *> by lazy { createAdapter() }
    private val swipeRefreshLayout: SwipeRefreshLayout by lazy { findSwipeRefreshLayout() }
    private val statusLayout: StatusLayout by lazy { findStatusLayout() }
    private val recycleList: RecyclerView by lazy { findRecycleList() }
    protected lateinit var loadMoreView: LoadMoreView2
    protected lateinit var refreshAndLoadMoreHelper: ListController<D, T>

    /**
     * Subclasses may override these finders to use other view ids; the lazy fields call them on
     * first read, so the layout must already be in place by then.
     */
    protected open fun findRecycleList(): RecyclerView = findViewById(R.id.rvList)

    protected open fun findStatusLayout(): StatusLayout = findViewById(R.id.layoutStatusView)

    protected open fun findSwipeRefreshLayout(): SwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

    /**
     * Defers to the default error handling in ListDataSource.
     */
    override fun onError(refresh: Boolean, code: Int, message: String): Boolean =
        super<ListDataSource>.onError(refresh, code, message)

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // restoreState configures the list's layout manager and adapter, and the colours of the
        // refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(R.color.common_green_07)
        recycleList.layoutManager = LinearLayoutManager(this)
        recycleList.adapter = adapter
    }

    override fun getLayoutID() = R.layout.activity_base_recy

    override fun initView() {
        super.initView()
        // The retry action on the error view starts a fresh load through the same controller.
        statusLayout.setErrorFunction { refreshAndLoadMoreHelper.refresh() }
    }

    override fun initListener() {
        super.initListener()
        // Starts the first load once listeners are set up.
        refreshAndLoadMoreHelper.refresh()
    }

    override fun onData(refresh: Boolean, data: D): Boolean {
        return super<ListDataSource>.onData(refresh, data)
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        loadMoreView = LoadMoreView2()
        // This activity is passed in two places, once as the controller's data source.
        refreshAndLoadMoreHelper = ListController(
            swipeRefreshLayout,
            statusLayout,
            recycleList,
            adapter,
            this,
            loadMoreView,
            this
        )
    }

    override fun fetchData(
        request: GetRequest,
        successBlock: (D) -> Unit,
        errorBlock: (Int, String) -> Unit,
        completeBlock: () -> Unit
    ) {
        // The callback routes success, error and completion to the controller's three blocks.
        request.execute(ListRequestCallback(this, successBlock, errorBlock, completeBlock, dataClass))
    }
}
