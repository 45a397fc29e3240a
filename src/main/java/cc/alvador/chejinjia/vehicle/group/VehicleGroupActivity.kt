/*
 * Shows a paged list of the vehicles in one group, which is passed in as the "group" route
 * argument. BaseRecyActivity drives loading through the overrides: getCacheStore picks the data
 * source for the group type, getRequestUrl builds the next page request, and getDataList feeds
 * each page to the VehicleAdapter. initData must run before the other hooks, because they all read
 * vehicleGroup. While the screen is alive, it listens on EventBus for model and favourite changes
 * and patches the matching rows in place.
 */
package cc.alvador.chejinjia.vehicle.group

import android.os.Bundle
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.entity.VehicleInfo
import cc.alvador.chejinjia.common.event.UpdateModelIdEvent
import cc.alvador.chejinjia.common.event.vehicle.UpdateCollectStateEvent
import cc.alvador.chejinjia.common.provider.IVehicleNavigation
import cc.alvador.chejinjia.common.view.recy.BaseRecyActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.VehicleAdapter
import cc.alvador.chejinjia.vehicle.api.VehicleRepository
import cc.alvador.chejinjia.vehicle.entity.VehicleGroupInfo
import cc.alvador.chejinjia.vehicle.entity.VehicleGroupResponse
import cc.alvador.lib.ext.runOnUi
import cc.alvador.lib.net.http.request.DataSource
import cc.alvador.lib.route.RouteArguments
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 车辆分组
 */
class VehicleGroupActivity : BaseRecyActivity<VehicleGroupResponse, VehicleInfo>(VehicleGroupResponse::class.java) {

    /**
     * The data source is keyed by the group's type, so each group type gets its own source.
     */
    override fun getCacheStore(): DataSource<String, *> {

        return VehicleRepository.getGroupSource(vehicleGroup.type)
    }
    override fun createAdapter(): BaseQuickAdapter<VehicleInfo, *> {
        return VehicleAdapter()
    }

    /**
     * Returning null tells the base class that there are no more pages to load.
     */
    override fun getRequestUrl(data: VehicleGroupResponse): String? {

        // 若下一页链接为空，则认为已经没有数据
        if (data.next_page_url == null) {
            return null
        }
        // The next request uses the first item's id of the current page, not the server's
        // next_page_url. For example, type 2 with a first id of 57 gives
        // "…vehicle/group?type=2&id=57". A page that has a next link is therefore expected to hold
        // at least one item.
        return "${ApiConfig.getBaseUrl()}vehicle/group?type=${vehicleGroup.type}&id=${data.data.first().id}"
    }

    /**
     * Each page is returned as is, whether it comes from a refresh or from loading more.
     */
    override fun getDataList(isRefresh: Boolean, data: VehicleGroupResponse): List<VehicleInfo> {
        return data.data
    }

    /**
     * Set in initData from the "group" route argument; the !! throws if the argument is missing.
     */
    private lateinit var vehicleGroup: VehicleGroupInfo

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        vehicleGroup = RouteArguments(this).getSerializable("group")!! as VehicleGroupInfo
    }

    override fun initWithBundle(bundle: Bundle?) {
        super.initWithBundle(bundle)

        val statusColor = ResourceUtils.getColor(R.color.bgTitle)
        StatusBarUtils.setStatusBarColor(this, statusColor)

        titleLayout.setTitle(vehicleGroup.name)

        findLoadStatusLayout().setEmptyContent(R.drawable.ic_vehicle_load_empty_vehicle, "该分组暂无车辆", "该分组暂无数据，请小主稍后再试")
    }

    override fun initViews() {
        super.initViews()

        // Tapping a row opens vehicle search for that row's sf, hphm and brand image. If no
        // IVehicleNavigation service is registered, nothing happens.
        adapter2.setOnItemClickListener { _, view, position ->
            val itemData = adapter2.data[position]

            val service = Router.getService(IVehicleNavigation::class.java)
            service?.toVehicleSearch(this, itemData.sf, itemData.hphm, itemData.brand_img)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Rows are matched on sf + hphm joined together, so sf "A" with hphm "12345" matches the key
     * "A12345". Only the last match is updated and redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateModelIdEvent(event: UpdateModelIdEvent) {
        val modelIdInfo = event.data
        val matched = adapter2.data.filter { it.sf + it.hphm == modelIdInfo.sf + modelIdInfo.hphm }

        if (matched.isNotEmpty()) {
            runOnUi {
                matched.last().run {
                    brand_name = modelIdInfo.brandName
                    model_id = modelIdInfo.modelId
                    model_name = modelIdInfo.modelName
                }

                adapter2.run {
                    // The row is redrawn at the position of the updated item in the adapter's
                    // current data.
                    notifyItemChanged(data.indexOf(matched.last()))
                }
            }
        }
    }

    /**
     * Uses the same sf + hphm matching as the model event, but copies only favorite_time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCollectStateEvent(event: UpdateCollectStateEvent) {
        val collectStateData = event.data
        val matched = adapter2.data.filter { it.sf + it.hphm == collectStateData.sf + collectStateData.hphm }

        if (matched.isNotEmpty()) {
            runOnUi {
                matched.last().run {
                    favorite_time = collectStateData.favorite_time
                }

                val position = adapter2.data.indexOf(matched.last())
                adapter2.notifyItemChanged(position)
            }
        }
    }

    companion object
}
