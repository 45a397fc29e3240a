/*
 * Shows a list of store-entry records loaded from the v1/camera/records path, with each
 * PlateInfoEntity rendered by EnterRecordAdapter. initArgs copies two route strings into startDate
 * and endDate, and getRequestParams turns them into request parameters through
 * VehicleApi.buildPlateParams.
 */
package cc.alvador.chejinjia.vehicle.enter

import android.os.Bundle

import androidx.collection.ArrayMap

import cc.alvador.chejinjia.common.view.recycler.BaseRecyclerActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.PlateInfoEntity
import cc.alvador.chejinjia.vehicle.entity.PlateInfoListEntity
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 进店记录
 */
class EnterRecordActivity : BaseRecyclerActivity<PlateInfoListEntity, PlateInfoEntity>(PlateInfoListEntity::class.java) {
    /**
     * Both fields stay empty strings until initArgs assigns them, so any request built before that
     * uses empty values.
     */
    private  var startDate=""
    private  var endDate=""
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The same color is applied to the status bar and to the title layout background.
        val color = ResourceUtils.getColor(R.color.common_green_07)
        StatusBarUtils.setStatusBarColor(activity = this, statusBarColor = color)
        findTitleLayout().setTitle(ResourceUtils.getString(R.string.vehicle_enter_shop_record))
                .setBackgroundColor(color)
        // Sets the drawable and the two texts shown when the list has no records.
        findLayoutStatusView().setEmptyInfo(R.drawable.ic_common_load_empty_enter, "暂无进店记录", "终有一天我们会相见。我就在这儿，等你")

    }

    override fun createAdapter(): BaseQuickAdapter<PlateInfoEntity, *> {
        return EnterRecordAdapter()
    }

    override fun getRequestParams(): ArrayMap<String, String> {
        return VehicleApi.buildPlateParams(startDate, endDate)
    }

    override fun getApiPath(): String {
        return "v1/camera/records"
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val routeRequest=RouteRequest(this)
         startDate = routeRequest.getString("sf")
         endDate = routeRequest.getString("hphm")

    }

    companion object
}
