/*
 * An activity base for paged lists that builds its own GetRequests from getApiPath and
 * getRequestParams. It hands each response to RefreshCallback or LoadMoreCallback, and those
 * callbacks write back into currentData, adapter, layoutStatusView and refreshAndLoadMore.
 * onRefresh fetches the first page with fresh params. onLoadMore reuses the saved params and adds
 * slide=1 plus the top and bottom cursor values of the last page. initArgs fills the lateinit
 * views and helper that initView, restoreState and initListener use, so it must run before them.
 */
package cc.alvador.chejinjia.common.view.recycler

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.PageResult
import cc.alvador.chejinjia.common.refresh.ListRefreshHelper
import cc.alvador.chejinjia.common.refresh.RefreshCallback
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.widget.LoadMoreView2
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.lib.net.retrofit.request.GetRequest

/**
 * 通用列表界面
 */
abstract class BaseRecyclerActivity<D : PageResult<T>, T>(private val dataClass: Class<D>) : MyBaseActivity(), RefreshCallback, RecyclerHost<D, T> {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Internal so that the callbacks in this package can switch it between the loading, empty,
     * error and content states.
     */
    internal lateinit var layoutStatusView: LayoutStatusView
    internal lateinit var rvList: androidx.recyclerview.widget.RecyclerView

    internal lateinit var refreshAndLoadMore: ListRefreshHelper
    /**
     * The last page returned by either callback. It stays null until a load succeeds, and while it
     * is null onLoadMore requests nothing.
     */
    internal var currentData: D? = null

    internal val adapter by lazy { createAdapter() }

    override fun getLayoutID(): Int {
        return R.layout.activity_base_recy
    }

    override fun initView() {
        super.initView()

        // Tapping the empty view shows the loading state and reloads the first page.
        layoutStatusView.setEmptyFunAction {
            layoutStatusView.showLoading()
            onRefresh()
        }
    }

    override fun initListener() {
        super.initListener()

        // The first load starts once the listeners are set up.
        onRefresh()
    }


    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)

        swipeRefreshLayout = findSwipeRefreshLayout()
        layoutStatusView = findLayoutStatusView()
        rvList = findRecycleList()
        // Built after the lookups above because it takes rvList and swipeRefreshLayout directly.
        refreshAndLoadMore = ListRefreshHelper(rvList, swipeRefreshLayout, adapter, this, LoadMoreView2())
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        swipeRefreshLayout.setColorSchemeResources(R.color.common_green_07)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = adapter
    }

    /**
     * 请求参数
     */
    private var queryParams = ArrayMap<String, String>()

    override fun onLoadMore() {
        // With no previous page there is no cursor to continue from, so nothing is sent. The same
        // holds when the last page reports hasMore as false.
        val pageResult: D = currentData ?: return
        if (!pageResult.hasMore) return
        val getRequest: GetRequest = ApiClient.createUploadRequest(getApiPath()) as GetRequest
        // Uses the params saved at the last refresh, not a new getRequestParams call, so later
        // pages keep the query of the first page.
        for (entry: MutableMap.MutableEntry<String, String> in queryParams.entries) {
            getRequest.addParam(entry.key, entry.value)
        }
        getRequest.addParam("slide", "1")
        // The cursor comes only from the latest page. After page 2 arrives, page 3 is asked for
        // with page 2's top and bottom.
        getRequest.addParam("top", pageResult.top)
        getRequest.addParam("bottom", pageResult.bottom)
        getRequest.bindLifecycle(this)
        getRequest.execute(LoadMoreCallback(this, dataClass))
        return
    }

    override fun onRefresh() {
        // The full-screen loading state shows only when the list is empty, so rows already shown
        // stay visible while the list refreshes.
        if (adapter.data.isEmpty()) {
            layoutStatusView.showLoading()
        }
        // Saved here so that onLoadMore sends the same params.
        queryParams = getRequestParams()
        val getRequest: GetRequest = ApiClient.createUploadRequest(getApiPath()) as GetRequest
        for (entry: MutableMap.MutableEntry<String, String> in queryParams.entries) {
            getRequest.addParam(entry.key, entry.value)
        }
        getRequest.bindLifecycle(this)
        // Fully qualified so that it resolves to this package's callback class and not to the
        // imported RefreshCallback interface of the same name.
        getRequest.execute(cc.alvador.chejinjia.common.view.recycler.RefreshCallback(this, dataClass))
        return
    }

    /**
     * 查找下拉刷新控件
     *
     * @return SwipeRefreshLayout
     */
    protected open fun findSwipeRefreshLayout(): SwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

    /**
     * 查找状态布局
     *
     * @return LayoutStatusView
     */
    protected open fun findLayoutStatusView(): LayoutStatusView = findViewById(R.id.layoutStatusView)

    /**
     * 查找列表
     *
     * @return RecyclerView
     */
    protected open fun findRecycleList(): androidx.recyclerview.widget.RecyclerView = findViewById(R.id.rvList)

    /**
     * 查找顶部标题控件
     *
     * @return TitleLayout
     */
    protected open fun findTitleLayout(): TitleLayout = findViewById(R.id.titleLayout)

}
