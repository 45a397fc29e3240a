/*
 * Shows one tab of query records, loaded from the query-record API with the route's sf, hphm and
 * condition plus an ascription filter. The activity calls filterMine or filterAll on every tab. A
 * tab whose view exists reloads at once, while the others only set filterChanged. onRefresh clears
 * that flag and onVisibleAgain replays it. Each load reports the user's read mode back to
 * QueryRecordActivity, which decides whether the user-name column shows.
 */
package cc.alvador.chejinjia.record.query

import android.os.Bundle
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.base.BaseRecordPage
import cc.alvador.chejinjia.record.entity.RecordInfo
import cc.alvador.chejinjia.record.entity.RecordInfo.RecordItem
import cc.alvador.chejinjia.record.params.QueryParamsBuilder
import cc.alvador.lib.route.RouteManager
import com.chad.library.adapter.base.BaseQuickAdapter

class QueryRecordFragment : BaseRecordPage() {
    private var ascription = ""

    /** The switch changed after the last load: a tab without a view then loads when shown again. */
    private var filterChanged = false

    fun filterMine() {
        // Sent as the ascription parameter; the empty value set by filterAll is what
        // onVisibleAgain reads as the all filter.
        ascription = "myself"
        filterChanged = true
        if (isViewCreated) {
            findLayoutStatusView().showLoading()
            // onRefresh resets filterChanged before the base reload starts, so a visible tab never
            // replays the switch later.
            onRefresh()
            (adapter as QueryRecordAdapter).setShowUserName(false)
        }
    }

    fun filterAll() {
        ascription = ""
        filterChanged = true
        if (isViewCreated) {
            findLayoutStatusView().showLoading()
            onRefresh()
            (adapter as QueryRecordAdapter).setShowUserName(true)
        }
    }

    override fun onRefresh() {
        // Cleared on every refresh, not just filter switches, because any load already uses the
        // current ascription.
        filterChanged = false
        super.onRefresh()
    }

    /** A view the pager makes again loads nothing by itself, so a switch it missed is applied here. */
    override fun onVisibleAgain() {
        super.onVisibleAgain()
        if (filterChanged) {
            // Replays through the public filter method, so loading state, reload and name
            // visibility match a direct switch.
            if (ascription.isEmpty()) filterAll() else filterMine()
        }
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        findLayoutStatusView().setEmptyContent(R.drawable.ic_record_load_empty_query, "", "")
    }


    override fun createAdapter(): BaseQuickAdapter<RecordItem, *> = QueryRecordAdapter()

    override fun getRequestParams(): ArrayMap<String, String> = QueryParamsBuilder.build(sf, hphm, condition, ascription)


    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { _, _, position ->
            with(adapter.data[position]) {
                // Only rows with thirdSuccess 1 open a detail; other taps are ignored, and a
                // missing service or route also does nothing.
                if (thirdSuccess == 1) {
                    val info = OrderSourceInfo()
                    info.type = businessNumber
                    info.orderSn = orderSn
                    info.reportNumber = reportNumber
                    info.vehicleId = vehicleId
                    info.vehicleSource = vehicleSource

                    RouteManager.route(IRecordService::class.java)?.let {
                        it.toOrderSourceRecord(info)?.navigate(this@QueryRecordFragment)
                    }
                }
            }
        }
    }

    override fun onDataLoaded(refresh: Boolean, data: RecordInfo): Boolean {
        (activity as? QueryRecordActivity)?.let {
            // Runs only when the host is QueryRecordActivity. The name column is enabled only for
            // the all filter together with read mode 1; for example, "myself" with read mode 1
            // hides it.
            it.onReadModeChanged(data.user.readMode)
            (adapter as QueryRecordAdapter).setShowUserName(ascription.isEmpty() && data.user.readMode == 1)
        }
        return super.onDataLoaded(refresh, data)
    }

    override fun getApiPath(): String = "v1/orderQueryAccess/queryRecord"
}
