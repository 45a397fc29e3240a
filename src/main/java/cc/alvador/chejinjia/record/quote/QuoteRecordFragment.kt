/*
 * Shows one tab's list of quote records, requested from the v1/service/quoted path. The query is
 * built from the inherited sf, hphm and condition, and rows are bound by QuoteRecordAdapter.
 * Tapping a row copies its order fields into an OrderSourceInfo and navigates through
 * IRecordService when one is registered. Each loaded response pushes its server time and viewType
 * into the adapter before the base page handles the rows.
 */
package cc.alvador.chejinjia.record.quote

import android.os.Bundle
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.params.QueryParamsBuilder
import cc.alvador.chejinjia.record.entity.RecordInfo
import cc.alvador.chejinjia.record.base.BaseRecordPage
import cc.alvador.lib.route.Router
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 报价列表页面。
 */
class QuoteRecordFragment : BaseRecordPage() {

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        layoutStatusView.setEmptyContent(R.drawable.ic_record_load_empty_quote, "暂无报价", "车险、年检代办一键报价，一键分享")
    }

    override fun createAdapter(): BaseQuickAdapter<RecordInfo.RecordItem, *> = QuoteRecordAdapter()

    override fun getRequestParams(): ArrayMap<String, String> {
        // QueryParamsBuilder turns this tab's filter values into the request's query map.
        return QueryParamsBuilder.build(sf, hphm, condition)
    }

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as RecordInfo.RecordItem

            val source = OrderSourceInfo().apply {
                type = item.businessNumber
                orderSn = item.orderSn
                reportNumber = item.reportNumber
                source = item.source
                vehicleId = item.vehicleId
                vehicleSource = item.vehicleSource
            }

            // If no IRecordService is registered, or it returns no navigator, the tap does
            // nothing.
            val navigator = Router.getService(IRecordService::class.java)?.toOrderSourceRecord(source)
            navigator?.let { it.navigate(this@QuoteRecordFragment) }
        }
    }

    /**
     * Server time and viewType are set before super.onDataLoaded, so rows bound from this response
     * use this response's values.
     */
    override fun onDataLoaded(isRefresh: Boolean, data: RecordInfo): Boolean {
        (adapter as QuoteRecordAdapter).setCurrentTime(data.currentTime)
        (adapter as QuoteRecordAdapter).viewType = data.user.vehicleInsuranceFlow
        return super.onDataLoaded(isRefresh, data)
    }

    override fun getApiPath(): String {
        // Relative path; the base page is expected to combine it with getRequestParams for each
        // load.
        return "v1/service/quoted"
    }
}
