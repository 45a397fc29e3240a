/*
 * Drives a paged list screen: onRefresh fetches the first page from getApiPath() with the
 * subclass's getRequestParams(), and onLoadMore fetches the next page with those saved params plus
 * paging fields read from currentData. Each response goes to a refresh or load-more callback
 * together with clazz, so it can be read as D. initArgs looks up the three views and builds a
 * ListRefreshHelper around them, and restoreState then wires up the layout manager and adapter.
 * The first request starts in onFirstVisible, and the empty-state action retries it.
 */
package cc.alvador.chejinjia.common.view.recycler

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.PageResult
import cc.alvador.chejinjia.common.refresh.ListRefreshHelper
import cc.alvador.chejinjia.common.refresh.RefreshCallback
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.common.widget.LoadMoreView2
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutLoadingView
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.lib.net.retrofit.request.GetRequest

/**
 * Base screen for a paged list: it issues refresh and load-more requests to getApiPath(), and
 * passes clazz to the callbacks so the response can be read as D.
 */
abstract class RecyclerFragment<D : PageResult<T>, T>(private val clazz: Class<D>) : LoadingBaseDialogFragment(), RefreshCallback, RecyclerHost<D, T> {
    override fun getLayoutID(): Int {
        return R.layout.fragment_base_recy
    }

    /**
     * Built by createAdapter() once, on first access; initArgs already reads it to build the
     * helper, so the subclass must be able to create it by then.
     */
    internal val adapter by lazy { createAdapter() }
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    internal lateinit var layoutStatusView : LayoutStatusView
    private lateinit var recyclerView: RecyclerView

    /**
     * 列表刷新帮助类
     */
    internal lateinit var refreshAndLoadMore: ListRefreshHelper

    /**
     * 上次分页结果
     */
    internal var currentData: D? = null

    /**
     * Params of the last refresh, starting empty; onLoadMore resends them so every later page uses
     * the same filters.
     */
    private var params: ArrayMap<String, String> = ArrayMap()

    override fun onLoadMore() {
        currentData?.run {
            // Nothing is requested while currentData is null, that is before any page is stored,
            // or when the stored page reports no more data.
            if (!hasMore) return
            ApiClient.createUploadRequest(getApiPath())
                    .run {
                        params.forEach {
                            addParam(it.key, it.value)
                        }

                        // slide=1 together with the top and bottom of the last page marks this as
                        // a next-page request rather than a first page.
                        addParam("slide", 1.toString())

                        val request = this as GetRequest
                        request.addParam("top", top)
                        request.addParam("bottom", bottom)

                        bindLifecycle(this@RecyclerFragment)
                        execute(LoadMoreFragmentCallback(this@RecyclerFragment, clazz))
                    }
        }
    }

    override fun onRefresh() {
        // The full loading view covers only an empty list, so a refresh over existing items leaves
        // them on screen.
        if(adapter.data.isEmpty()){
            LayoutLoadingView.LoadingDefaults.showLoading(layoutStatusView)
        }

        // Params are re-read and saved on each refresh, so changed filters take effect here and
        // carry over into later load-more calls.
        params = getRequestParams()

        ApiClient.createUploadRequest(getApiPath())
                .run {
                    params.forEach {
                        addParam(it.key, it.value)
                    }

                    bindLifecycle(this@RecyclerFragment)
                    execute(RefreshFragmentCallback(this@RecyclerFragment, clazz))
                }
    }

    override fun initView() {
        super.initView()
        // Retry from the empty state: the loading view shows at once, then the first page is
        // requested again.
        layoutStatusView.setEmptyFunAction {
            LayoutLoadingView.LoadingDefaults.showLoading(layoutStatusView)
            onRefresh()
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        onRefresh()

    }

    override fun onDataLoaded(isRefresh: Boolean, data: D): Boolean {
        // Delegates to the RecyclerHost defaults, which return false; subclasses override these to
        // handle results.
        return super<RecyclerHost>.onDataLoaded(isRefresh, data)
    }

    override fun onRequestError(isRefresh: Boolean, code: Int, message: String): Boolean {
        return super<RecyclerHost>.onRequestError(isRefresh, code, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun restoreState(instanceState: Bundle?) {
        super.restoreState(instanceState)

        swipeRefreshLayout.setColorSchemeResources(R.color.common_green_07)
        // recyclerView is assigned in initArgs, so that must have run before this or the lateinit
        // access throws.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)

        swipeRefreshLayout = findSwipeRefreshLayout()
        layoutStatusView = findLayoutStatusView()
        recyclerView = findRecyclerView()



        val loadMoreView = LoadMoreView2()

        // this is passed as the RefreshCallback that implements onRefresh and onLoadMore.
        refreshAndLoadMore = ListRefreshHelper(recyclerView, swipeRefreshLayout, adapter, this, loadMoreView)
    }

    /**
     * 获取状态布局，子类可重写以使用自定义布局中的控件
     */
    protected open fun findLayoutStatusView(): LayoutStatusView = view!!.findViewById(R.id.layoutStatusView)

    /**
     * 获取列表控件，子类可重写以使用自定义布局中的控件
     */
    protected open fun findRecyclerView(): RecyclerView = view!!.findViewById(R.id.rvList)

    /**
     * 获取下拉刷新控件，子类可重写以使用自定义布局中的控件
     */
    protected open fun findSwipeRefreshLayout(): SwipeRefreshLayout = view!!.findViewById(R.id.swipeRefreshLayout)


}
