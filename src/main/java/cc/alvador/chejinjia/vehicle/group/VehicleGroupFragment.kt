/*
 * Shows the list of contact groups with pull-to-refresh and a status view for the loading, empty
 * and error states. initListener starts the first load, and each AddVehicleEvent from EventBus
 * starts another. Each load is handed to VehicleGroupListCallback, which fills either the adapter
 * or the status view. The swipe and item-click listeners and the callback reach back into this
 * fragment through refresh and getAdapter.
 */
package cc.alvador.chejinjia.vehicle.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.LinkmanGroupEntity
import kotlinx.android.synthetic.main.fragment_vehicle_group.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VehicleGroupFragment :LoadingBaseDialogFragment() {


    private val adapter = VehicleGroupAdapter()


    override fun getLayoutID(): Int = R.layout.fragment_vehicle_group


    /**
     * Runs on the main thread because onRefresh touches views, and is received only between the
     * register call in initArgs and the unregister call in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddVehicleEvent(event:AddVehicleEvent){
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    private fun onRefresh(){
        // The full-screen loading state appears only while nothing is listed yet; a reload over
        // existing rows keeps them visible behind the swipe indicator.
        if (adapter.data.isEmpty()) layoutStatusView.showLoading()

        VehicleApi.getGroupCount().bindLifecycle(this).execute(VehicleGroupListCallback(this, LinkmanGroupEntity::class.java))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)

        EventBus.getDefault().register(this)
    }



    override fun initView() {
        super.initView()

        //  空布局监听
        layoutStatusView.setEmptyFunAction {
            layoutStatusView.showLoading()
            onRefresh()
        }
        //  下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(VehicleGroupRefreshListener(this))

        adapter.setOnItemClickListener(VehicleGroupItemClickListener(this))
    }

    override fun initListener() {
        super.initListener()

        onRefresh()
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)

        swipeRefreshLayout.setColorSchemeResources(R.color.common_green_07)

        rvList.layoutManager = LinearLayoutManager(activity)
        rvList.adapter = adapter

        layoutStatusView.hideErrorBack()
        layoutStatusView.hideEmptyBack()
    }

    // Entry points for the listener and callback classes of this screen
    internal fun refresh()  = onRefresh()

    internal fun getAdapter():VehicleGroupAdapter = this.adapter

}
