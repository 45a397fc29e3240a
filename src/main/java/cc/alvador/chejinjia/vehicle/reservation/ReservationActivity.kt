/*
 * Shows a refreshable list of one vehicle's reservations on top of BaseRecyclerActivity, which
 * gets its adapter, API path and request parameters from the overrides here. initArgs reads the
 * vehicle id and plate number, which feed both the list request and the route to the reservation
 * editor. The title's add icon and the empty-state action open the editor with no data. It is
 * opened with request code 100, and an OK result for that code triggers onRefresh so the list
 * shows the change.
 */
package cc.alvador.chejinjia.vehicle.reservation

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.view.recycler.BaseRecyclerActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.ReservationEntity
import cc.alvador.chejinjia.vehicle.entity.ReservationListEntity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.dpToPx
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 预约列表
 */
class ReservationActivity : BaseRecyclerActivity<ReservationListEntity, ReservationEntity>(ReservationListEntity::class.java) {

    //车辆ID
    private var vehicleID: String = ""

    //车牌号码;
    private var vehicleNum: String = ""

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // The same green is used for the status bar and the title bar so they match.
        val color = ResourceUtils.getColor(R.color.common_green_07)
        StatusBarUtils.setStatusBarColor(this, color)
        findTitleLayout()
                .setTitle(ResourceUtils.getString(R.string.vehicle_my_appointment))
                .setBarBackgroundColor(color)
                .setRightImage(R.drawable.ic_vehicle_reservation_add, 17.dpToPx(), 17.dpToPx())

        // The empty view gets a reservation-specific image and hint text, with an empty string for
        // its second text.
        findLayoutStatusView().setEmptyInfo(R.drawable.ic_vehicle_load_empty_reservation, "", "客户需求提前通知，商机一个都不能漏")

        findLayoutStatusView().setBackgroundResource(R.color.common_gray_EF)
    }

    override fun createAdapter(): BaseQuickAdapter<ReservationEntity, *> = ReservationAdapter()

    override fun getApiPath(): String = "v1/appointments"

    /**
     * The search parameters come from the vehicle id and plate set in initArgs.
     */
    override fun getRequestParams(): ArrayMap<String, String> = VehicleApi.buildSearchParams(vehicleID, vehicleNum)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 100 matches the request code in openReservationEditor; cancelled or other results leave
        // the list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            onRefresh()
        }
    }

    override fun initListener() {
        super.initListener()

        findTitleLayout().setRightIconClickListener {
            // Null data opens the editor in create mode.
            openReservationEditor(null)
        }

        findLayoutStatusView().setEmptyFunAction(R.string.vehicle_reservation_add_reservation) {
            openReservationEditor(null)
        }
        // The listener gets this activity so it can act on the clicked item.
        adapter.setOnItemClickListener(ReservationItemClickListener(this))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)

        RouteRequest(this).apply {
            // These are the same route keys the editor reads for the vehicle id and plate.
            vehicleID = getString("sf")
            vehicleNum = getString("hphm")
        }
    }

    internal fun openReservationEditor(data: ReservationEntity?) {
        // The vehicle id, plate and optional reservation go into the route, and request code 100
        // ties the result to onActivityResult.
        RouteNavigator.navigate(VehicleRouter.buildReservationAddOrModifyRoute(vehicleID, vehicleNum, data), this, 100)
    }

    companion object
}
