/*
 * Runs a paged list screen. The first page comes from request(), and each later page from
 * ModuleInitializer.load with the continuation argument that argumentOf pulls from the previous
 * response; parseData turns every response into items. A null argument marks the final page and
 * stops loadMore. LoadStatusLayout covers the loading, empty and error states of the first page,
 * and RecyHelper covers those of refreshing and later pages. Loading starts on the first resume
 * and when the error button is pressed.
 */
package cc.alvador.chejinjia.common.view.recy

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.net.api.ModuleInitializer
import cc.alvador.chejinjia.common.net.api.callback.ApiCallback
import cc.alvador.chejinjia.common.error.ApiError
import cc.alvador.chejinjia.common.view.activity.MyBaseActivity
import cc.alvador.chejinjia.common.view.paging.PagingListener
import cc.alvador.chejinjia.common.view.paging.RecyHelper
import cc.alvador.chejinjia.common.widget.RecyStatus
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.load.LoadStatusLayout
import cc.alvador.lib.ext.runOnUi

/**
 * 加载列表的基类
 *
 * @param D data received from network, parsed into [T]
 * @param T list item
 * @param clazz D 的字节码对象
 *
 */

abstract class BaseRecyActivity<D: Any?, T: Any>
(private val clazz: Class<D>) : MyBaseActivity(), PagingListener, RecyDataSource<D, T> {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var loadStatusLayout: LoadStatusLayout
    private lateinit var recyList: RecyclerView
    private lateinit var helper: RecyHelper
    /**
     * Continuation argument for the next page; null means the last page loaded was the final one.
     */
    private var argument: String? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_base_recy
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        swipeRefreshLayout = getSwipeRefreshLayout()
        loadStatusLayout = findLoadStatusLayout()
        recyList = getRecyList()
        // Reading adapter here first runs the lazy createAdapter(), so recyList and RecyHelper
        // share one instance. The lateinit views must be set here before initWithBundle and
        // initViews use them.
        helper = RecyHelper(recyList, swipeRefreshLayout, adapter, this, RecyStatus())
    }

    override fun initWithBundle(extras: Bundle?) {
        super.initWithBundle(extras)
        // 下拉刷新圈颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.green07)
        // 列表布局
        recyList.layoutManager = LinearLayoutManager(this)
        // 设置列表适配器
        recyList.adapter = adapter

    }

    override fun initViews() {
        super.initViews()
        // 设置视图点击钩子
        loadStatusLayout.setOnErrorFunButtonClickListener {
            // 显示正在加载
            loadStatusLayout.show()
            // 首页更新
            loadFirstPage()
        }

    }

    override fun onFirstResume() {
        super.onFirstResume()
        // 首页获取数据
        loadFirstPage()
    }

    override fun loadFirstPage() {
        request().subscribe(object: ApiCallback<D>(clazz) {
            override fun success(d: D) {
                // 如果存在更多, 获取参数
                argument = argumentOf(d)
                // argument is updated before the UI block runs, because setItems reads it to
                // decide whether to show the end state right away.
                val items = parseData(true, d)
                runOnUi {
                    // 如果没有数据添加, 显示内容为空
                    if (items.isEmpty()) loadStatusLayout.showEmpty()
                    // 否则设置适配器数据
                    else setItems(items)
                }
            }


            override fun error(err: ApiError) {
                super.error(err)
                // If handleError returns true, the default handling is skipped. Otherwise a list
                // that already has items keeps them and only shows a toast, while an empty list
                // shows err.msg in the error layout.
                if(handleError(true,err)) return
                // 显示出错
                if(adapter.data.size > 0) showToast("刷新失败")
                else runOnUi {
                    loadStatusLayout.showError(err.msg)
                }
            }

            override fun onBefore() {
                super.onBefore()
                // 显示正在加载
                if(adapter.data.isEmpty()) runOnUi {
                    // The full loading view appears only when the list is empty, so a refresh
                    // keeps existing items visible.
                    loadStatusLayout.show()
                }
            }

            override fun onAfter() {
                super.onAfter()
                runOnUi {
                    // 结束加载
                    helper.finishLoading()
                }
            }
        })
    }

    override fun loadMore() {
        // 校验是否还有更多
        if (argument == null) {
            // Once the last page has been reached, no request is sent; the helper only shows its
            // end state.
            helper.showEmpty()
            return
        }
        ModuleInitializer
                .load(this.argument!!, true)
                .withTag(tag)
                .subscribe(object : ApiCallback<D>(clazz){
                    override fun success(d: D) {
                        // 如果存在更多, 获取参数
                        argument = argumentOf(d)
                        val items = parseData(false, d)
                        runOnUi {
                            // 添加更多数据
                            if(items.isNotEmpty()) {
                                addItems(items)
                                // If items came back and there is a further argument, the helper
                                // returns to content so paging can continue. If items came back
                                // but there is no argument, or if no items came back at all, it
                                // shows the end state.
                                if (argument == null) helper.showEmpty() else helper.showContent()
                            } else helper.showEmpty()
                        }
                    }

                    override fun error(err: ApiError) {
                        super.error(err)
                        // 处理出错情况
                        if(handleError(false, err)) return
                        // 显示出错
                        runOnUi {
                            helper.showError()
                        }
                    }

                })
    }

    /**
     * Replaces all data, so a refresh discards earlier pages; if the result is a single page, the
     * end state is shown at once.
     */
    private fun setItems(items: List<T>) {
        adapter.setNewData(items)
        loadStatusLayout.showContent()
        if (argument == null) helper.showEmpty()
    }

    private fun addItems(items: List<T>) {
        adapter.addData(items)
    }

    protected open fun getTitleLayout(): TitleLayout {
        return findViewById(R.id.titleLayout)
    }

    protected open fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return findViewById(R.id.swipeRefreshLayout)
    }

    protected open fun getRecyList(): RecyclerView {
        return findViewById(R.id.recyList)
    }

    protected open fun findLoadStatusLayout(): LoadStatusLayout {
        return findViewById(R.id.loadStatusLayout)
    }


    /**
     * 获取适配器
     */
    protected val adapter by lazy { createAdapter() }

    /**
     * 处理出错
     */
    protected open fun handleError(firstPage: Boolean, err: ApiError): Boolean {
        // Returning true suppresses the default error display; firstPage tells whether the first
        // page or a later page failed.
        return false
    }
}
