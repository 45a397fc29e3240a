/*
 * Hosts the vehicle tab fragment in a plain activity, obtained from the IVehicleService route as
 * the main screen gets it, and checks its child fragments. The tab holds a search child and a
 * group child under the tags "search" and "group", and switches between them by hiding one and
 * showing the other. The test also checks that the recycling-station button starts its activity
 * and that resetSearch clears both the query and the filtered list.
 */
package cc.alvador.chejinjia.vehicle

import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity
import cc.alvador.chejinjia.vehicle.group.VehicleGroupFragment
import cc.alvador.chejinjia.vehicle.recycling.VehicleRecyclingStationActivity
import cc.alvador.chejinjia.vehicle.search.VehicleSearchFragment
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.addShopVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VehicleTabTest : VehicleTestBase() {

    /** The tab as the main screen gets it; search and group sub-tabs, the bin button, resetSearch. */
    @Test
    fun vehicleTabSwitchesSubTabsOpensBinAndResetsSearch() {
        signIn()
        server.addShopVehicle(phone, "川", "A11111")
        server.addShopVehicle(phone, "川", "B22222")
        val activity = host()
        // A container with android.R.id.custom gives the tab a view parent, the same setup that
        // hostFragment uses.
        val container = FrameLayout(activity).apply { id = android.R.id.custom }
        activity.setContentView(container)
        val tab = Router.getService(IVehicleService::class.java)!!.getVehicleFragment(activity) as VehicleFragment
        // commitNow runs the transaction at once, so the child fragments exist for the lookups
        // that follow.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.custom, tab).commitNow()
        val search = tab.childFragmentManager.findFragmentByTag("search") as VehicleSearchFragment
        val list = search.requireView().findViewById<RecyclerView>(R.id.rvList)
        // Only rows with an empty timeLabel are counted, so the two seeded plates give 2 whatever
        // other rows the list holds.
        waitFor { rows<VehicleItemEntity>(list).count { it.timeLabel.isEmpty() } == 2 }

        tab.requireView().findViewById<android.widget.RadioButton>(R.id.rbGroup).performClick(); idle()
        val group = tab.childFragmentManager.findFragmentByTag("group") as VehicleGroupFragment
        // Both children stay in the child manager; choosing group only changes which one is
        // hidden.
        assertTrue(!group.isHidden && search.isHidden)

        click(tab.requireView().findViewById(R.id.ivRecyclingStation))
        next(VehicleRecyclingStationActivity::class.java)

        // a search narrows the list; returning to the tab resets it
        val et = search.requireView().findViewById<EditText>(R.id.etSearch)
        // "B2" matches only B22222 of the two plates, so one counted row should remain.
        et.setText("B2")
        click(search.requireView().findViewById(R.id.btnSearch))
        waitFor { rows<VehicleItemEntity>(list).count { it.timeLabel.isEmpty() } == 1 }
        // This runs while the search child is hidden, after the group tab was chosen, and the list
        // and text field must still reset.
        tab.resetSearch()
        waitFor { rows<VehicleItemEntity>(list).count { it.timeLabel.isEmpty() } == 2 }
        assertEquals("", et.text.toString())
    }
}
