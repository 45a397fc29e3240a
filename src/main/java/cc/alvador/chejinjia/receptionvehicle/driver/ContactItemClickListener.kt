/*
 * Opens the contact route for a tapped contact row. The route is built from the vehicle's province
 * and plate number, the owner, the row's contact and the owner-contact flag, and is then navigated
 * to.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.view.View
import cc.alvador.chejinjia.receptionvehicle.route.VehicleRoutes
import cc.alvador.lib.route.routeNav
import com.chad.library.adapter.base.BaseQuickAdapter

internal class ContactItemClickListener(private val activity: OwnerAndContactActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?,
                             view: View?, position: Int) {

        // The row is read from the activity's own contact adapter by position; the adapter
        // argument passed in is not used.
        val item = activity.getContactAdapter().data[position]
        // The last argument is the flag that OwnerAndContactLoadCallback sets to false when
        // loading the owner and contact data fails.
        VehicleRoutes.contactRoute(
                activity.getProvince(),
                activity.getPlateNumber(),
                activity.getOwnerEntity(),
                item,
                false,
                activity.getHasOwnerContact()
        ).also { routeNav(it, activity) }
    }
}
