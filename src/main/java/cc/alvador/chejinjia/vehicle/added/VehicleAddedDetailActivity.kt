/*
 * Shows the vehicles added within a time window and the count above the list. `initArgs` reads the
 * window and stat type from the route and builds the header prefix once. The list base class then
 * requests the vehicle list, using `getRequestParams`, so the times must already be set. On each
 * refresh, `onData` appends the returned total, highlighted, to that prefix. `initView` hooks a
 * vehicle-update observer and a row child-click listener. Both reach the rows through
 * `listAdapter`.
 */
package cc.alvador.chejinjia.vehicle.added

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.view.list.CJJListActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.VehicleAdapter
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleItemListEntity
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.joda.time.DateTime

/**
 * 简述：新增车辆统计明细页面
 */
class VehicleAddedDetailActivity : CJJListActivity<VehicleItemListEntity, VehicleItemEntity>(VehicleItemListEntity::class.java) {
    // 开始时间
    private var startTime: Long = 0L
    // 结束时间
    private var endTime: Long = 0L
    // 统计类型：type(day:日,week:周,month:月,total:总)
    private var statType: String = ""
    // 新增描述信息
    private val addedInfo = StringBuilder()

    /**
     * 构建新增统计描述信息
     */
    private fun buildAddedInfoText() {
        // Read in the device's default time zone by Joda `DateTime(long)`.
        val startD = DateTime(startTime)
        // Subtracting 1 ms treats `endTime` as exclusive, so the label shows the last day inside
        // the range. For example, an end of next Monday 00:00 yields Sunday.
        val endD = DateTime(endTime - 1)
        // Any other type appends nothing, and the header then shows only the count and " 台".
        when(statType) {
            "day" -> {
                // `monthOfYear` is 1–12, so March 5 gives "3月5日，加车 ".
                addedInfo.append(startD.monthOfYear).append("月").append(startD.dayOfMonth)
                    .append("日，加车 ")
            }
            "week" -> {
                // Shows a range from start to end date, e.g. "3月4日-3月10日，加车 ".
                addedInfo.append(startD.monthOfYear).append("月").append(startD.dayOfMonth).append("日-")
                    .append(endD.monthOfYear).append("月").append(endD.dayOfMonth)
                    .append("日，加车 ")
            }
            "month" -> {
                addedInfo.append(startD.monthOfYear).append("月，加车 ")
            }
            "total" -> {
                // This is the only branch that includes the year, e.g. "自2020/1/1起，累计加车 ".
                addedInfo.append("自").append(startD.year).append("/").append(startD.monthOfYear)
                    .append("/").append(startD.dayOfMonth).append("起，累计加车 ")
            }
        }
    }

    /**
     * 供列表监听器访问列表适配器
     */
    internal fun listAdapter() = adapter

    override fun getLayoutID(): Int {
        return R.layout.activity_vehicle_added_detail
    }

    override fun getRequest(): GetRequest {
        return VehicleApi.getVehicleList()
    }

    override fun createAdapter(): BaseQuickAdapter<VehicleItemEntity, *> {
        return VehicleAdapter(false)
    }

    override fun getRequestParams(): ArrayMap<String, String> {
        // Built from the fields set in `initArgs`. If they are not yet set, both stay 0.
        return VehicleApi.buildTimeRange(startTime, endTime)
    }

    override fun initView() {
        super.initView()
        // 车辆信息更新回调
        VehicleEventBus.updateSuccessEvent().observe(this, VehicleInfoObserver(this@VehicleAddedDetailActivity))
        // 车辆信息列表的子项点击事件监听
        adapter.setOnItemChildClickListener(VehicleItemChildClickListener(this@VehicleAddedDetailActivity))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // The keys "start_time", "end_time" and "type" must match what the caller routes with.
        val params = RouteParams(this)
        startTime = params.getLong("start_time")
        endTime = params.getLong("end_time")
        statType = params.getString("type")

        // Called after the three values are assigned, since the text depends on all of them.
        buildAddedInfoText()
    }

    override fun onData(isRefresh: Boolean, data: VehicleItemListEntity): Boolean {
        // Only a refresh rewrites the header. Later pages leave the count from the first response.
        if (isRefresh) {
            // 更新新增车辆描述信息
            updateAddedInfo(data)
        }
        // Still delegated so the base class fills the list. Its return value is passed through.
        return super.onData(isRefresh, data)
    }

    /**
     * 更新新增车辆描述信息
     */
    private fun updateAddedInfo(data: VehicleItemListEntity) {
        val primaryText = addedInfo.toString()
        val accenting = data.total.toString()
        val attrText = " 台"

        val header = SpannableStringBuilder().append(primaryText).append(accenting).append(attrText)
        // The span covers only the count. For example, the prefix "3月5日，加车 " has 8 characters, so
        // a total of 12 is colored over [8,10) and " 台" stays plain.
        header.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.common_green_07)), primaryText.length,
            primaryText.length + accenting.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Looked up on each refresh. This requires the layout to contain `tvAddedInfo`.
        val tvAddedInfo = findViewById<CustomTextView>(R.id.tvAddedInfo)
        tvAddedInfo.text = header
    }

    companion object
}
