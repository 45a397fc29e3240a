/*
 * A list-page fragment that wires a pull-to-refresh layout, a status layout and a RecyclerView to
 * a ListController, and acts as that controller's ListDataSource by running each GetRequest
 * through a ListLoadCallback that reads the response as dataClass. Views are looked up lazily
 * through overridable finder methods, and the adapter is built lazily by createAdapter.
 * refreshAndLoadMoreHelper is lateinit and created in initArgs, so the retry action set in
 * initView and the load in onFirstVisible depend on initArgs having run first. The lazy view
 * lookups use view!!, so touching them before the fragment has a view throws.
 */
package cc.alvador.chejinjia.common.view.list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.common.widget.LoadMoreView2
import cc.alvador.chejinjia.common.widget.layoutstatus.StatusLayout
import cc.alvador.lib.businessweak.list.ListController
import cc.alvador.lib.businessweak.list.ListDataSource
import cc.alvador.lib.businessweak.paging.PagedList
import cc.alvador.lib.net.retrofit.request.GetRequest

/**
 * 带有列表基类页面
 */
abstract class BaseListFragment<D : PagedList<T>, T>(private val dataClass: Class<D>) : LoadingBaseDialogFragment(), ListDataSource<D, T> {

    /**
     * 显示的数据列表
     */
    protected val adapter by lazy { createAdapter() }
    /**
     * 下拉刷新组件
     */
    private val swipeRefreshLayout by lazy { findSwipeRefreshLayout() }

    /**
     * 查找下来刷新控件
     */
    protected open fun findSwipeRefreshLayout(): SwipeRefreshLayout = view!!.findViewById(R.id.swipeRefreshLayout)

    /**
     * 状态布局
     */
    private val statusLayout by lazy { findStatusLayout() }

    /**
     * 查找状态布局
     */
    protected open fun findStatusLayout(): StatusLayout = view!!.findViewById(R.id.layoutStatusView)


    /**
     * 刷新控制器
     */
    protected lateinit var refreshAndLoadMoreHelper: ListController<D, T>
    /**
     * 加载更多
     */
    protected lateinit var loadMoreView: LoadMoreView2

    /**
     * 列表
     */
    private val recycleList by lazy { findRecycleList() }

    /**
     * 查找列表
     */
    protected open fun findRecycleList(): RecyclerView = view!!.findViewById(R.id.rvList)

    /**
     * 获取数据列表
     *
     * @param request GetRequest
     * @param successBlock Function1<D, Unit>
     * @param errorBlock Function2<Int, String, Unit>
     * @param completeBlock Function0<Unit>
     */
    override fun fetchData(request: GetRequest, successBlock: (D) -> Unit, errorBlock: (Int, String) -> Unit, completeBlock: () -> Unit) {
        // ListLoadCallback gets this fragment and dataClass, so it can parse the response as D and
        // then call the success, error and complete blocks.
        request.execute(ListLoadCallback(this, successBlock, errorBlock, completeBlock, dataClass))
    }

    override fun getLayoutID(): Int = R.layout.fragment_base_recy


    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // This is the first use of these lazy properties, so the views are looked up here through
        // view!!.
        swipeRefreshLayout.setColorSchemeResources(R.color.common_green_07)
        recycleList.layoutManager = LinearLayoutManager(activity)
        recycleList.adapter = adapter
    }

    override fun initView() {
        super.initView()
        // Tapping retry on the error state reloads from the first page through the controller.
        statusLayout.setErrorFunction {
            refreshAndLoadMoreHelper.refresh()
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The first load waits until the fragment is first shown, not until it is created.
        refreshAndLoadMoreHelper.refresh()
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        loadMoreView = LoadMoreView2()
        // This fragment fills two of the constructor slots, one of them as the ListDataSource
        // whose fetchData makes the network requests.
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

}
