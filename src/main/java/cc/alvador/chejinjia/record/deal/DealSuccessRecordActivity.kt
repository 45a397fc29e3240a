/*
 * Shows the successful deal records for one vehicle by giving the base record activity an API
 * path, query parameters and a DealRecordAdapter. initArgs copies the province and plate number
 * from the route extras "sf" and "hphm", and getRequestParams sends them with the fixed condition
 * "4". Tapping a row whose thirdSuccess is 1 copies its order fields into an OrderSourceInfo and
 * asks IRecordService for the detail route.
 */
package cc.alvador.chejinjia.record.deal

import android.os.Bundle
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.base.BaseRecordActivity
import cc.alvador.chejinjia.record.entity.RecordInfo.RecordItem
import cc.alvador.chejinjia.record.params.QueryParamsBuilder
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class DealSuccessRecordActivity : BaseRecordActivity() {

    private var province = ""
    private var plateNumber = ""

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        val color = ResourceUtils.getColor(R.color.common_green_07)
        StatusBarUtils.setStatusBarColor(this, color)
        // The title is blanked and the bar gets the same green as the status bar above it.
        findTitleLayout().setTitle("").setBarBackgroundColor(color)
        findLayoutStatusView().setEmptyContent(R.drawable.ic_record_load_empty_deal, "暂无成交记录", "")
    }

    override fun createAdapter(): BaseQuickAdapter<RecordItem, *> = DealRecordAdapter()

    override fun getApiPath(): String = "v1/service/quoted"


    /**
     * province and plateNumber stay empty strings until initArgs has read them from the route.
     */
    override fun getRequestParams(): ArrayMap<String, String> = QueryParamsBuilder.build(province, plateNumber, "4")


    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { _, _, position ->
            openRecordDetail(this.adapter.data[position])
        }

    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val request = RouteRequest(this)
        province = request.getString("sf")
        plateNumber = request.getString("hphm")
    }

    private fun openRecordDetail(item: RecordItem) {
        // Rows with any other thirdSuccess value ignore taps.
        if (item.thirdSuccess == 1) {
            val info = OrderSourceInfo()
            info.type = item.businessNumber
            info.orderSn = item.orderSn
            info.reportNumber = item.reportNumber
            info.vehicleId = item.vehicleId
            info.vehicleSource = item.vehicleSource

            // If no IRecordService is registered, or it returns no navigator, the tap does
            // nothing.
            RouteManager.route(IRecordService::class.java)?.let {
                it.toOrderSourceRecord(info)?.navigate(this)
            }
        }
    }

    companion object
}
