/*
 * Forwards a swipe-to-refresh gesture to the group fragment, which reloads its groups.
 */
package cc.alvador.chejinjia.vehicle.group

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class VehicleGroupRefreshListener(private val fragment: VehicleGroupFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.refresh()
}
