/*
 * Covers the vehicle search list in one test: time-section labels and the total, a row opening the
 * vehicle home, the follow filter, and swipe-delete with a reason. vehicles() keeps rows with an
 * empty timeLabel, which leaves out the labelled time rows, and searchFragment hosts the fragment.
 * The test then checks the list against the server's vehicle records.
 */
package cc.alvador.chejinjia.vehicle

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity
import cc.alvador.chejinjia.vehicle.index.VehicleIndexActivity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.search.DeleteReasonDialog
import cc.alvador.chejinjia.vehicle.search.VehicleFilterDialog
import cc.alvador.chejinjia.vehicle.search.VehicleSearchFragment
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.editVehicle
import cc.alvador.stubserver.shopVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VehicleListTest : VehicleTestBase() {

    private fun vehicles(list: RecyclerView) = rows<VehicleItemEntity>(list).filter { it.timeLabel.isEmpty() }

    private fun searchFragment() = hostFragment { VehicleRouter.openSearchFragment(it, "", 0) as VehicleSearchFragment }

    /** Headers and total, a row opens the vehicle home, the follow filter, swipe-delete with a reason. */
    @Test
    fun vehicleListFiltersDeletesWithReasonAndOpensHome() {
        signIn()
        // daysAgo 0, 10 and 200 put the three vehicles in three different time sections, giving
        // the three labels in that order.
        server.addShopVehicle(phone, "川", "A00001", daysAgo = 0)
        server.addShopVehicle(phone, "川", "A00002", daysAgo = 10)
        server.addShopVehicle(phone, "川", "A00003", daysAgo = 200)
        // Only A00002 gets a favoriteTime, so it is the only vehicle the follow filter keeps.
        server.editVehicle(phone, "川", "A00002") { favoriteTime = "2024-01-01 10:00:00" }
        val search = searchFragment()
        val list = search.requireView().findViewById<RecyclerView>(R.id.rvList)
        waitFor { vehicles(list).size == 3 }
        assertEquals(listOf("最近一周", "最近一个月", "半年以前"), rows<VehicleItemEntity>(list).map { it.timeLabel }.filter { it.isNotEmpty() })
        // The total sits in the adapter's header layout, not in a list row. The spaces around 3
        // make the count match as a whole number.
        val header = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).headerLayout
        assertTrue(header.findViewById<TextView>(R.id.tvSearchTotal).text.contains(" 3 "))

        // a row opens the vehicle's home with its plate
        childClick(list, rows<VehicleItemEntity>(list).indexOfFirst { it.hphm == "A00001" }, R.id.clVehicle)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(VehicleIndexActivity::class.java.name, home.component!!.className)
        // The plate reaches the home page as the "hphm" extra.
        assertEquals("A00001", home.getStringExtra("hphm"))

        // the filter dialog: "followed" narrows the list
        click(search.requireView().findViewById(R.id.ibFilter))
        val filter = search.childFragmentManager.findFragmentByTag("VehicleFilterDialog") as VehicleFilterDialog
        // Item 2 of the filter list is the follow option, as the result below shows.
        itemClick(filter.requireView().findViewById(R.id.recycleList), 2)
        waitFor { vehicles(list).map { it.hphm } == listOf("A00002") }

        // swipe delete: an empty typed reason is refused, a typed one moves the vehicle to the bin
        childClick(list, rows<VehicleItemEntity>(list).indexOfFirst { it.hphm == "A00002" }, R.id.tvDelete)
        val dialog = search.childFragmentManager.findFragmentByTag("VehicleDeleteDialog") as DeleteReasonDialog
        val reason = dialog.requireView().findViewById<EditText>(R.id.etCustomContent)
        // Whitespace alone counts as no reason: a toast refuses it and the vehicle is not moved to
        // the bin.
        reason.setText("   ")
        click(dialog.requireView().findViewById(R.id.btnDelete))
        assertEquals("请选择或填写删除原因", toast())
        assertNull(server.shopVehicle(phone, "川", "A00002")!!.recycled)
        reason.setText("客户已卖车")
        Thread.sleep(1100) // the button throttles taps within a second
        click(dialog.requireView().findViewById(R.id.btnDelete))
        waitFor { vehicles(list).isEmpty() }
        // The typed reason is stored with the vehicle's recycle record, and the vehicle leaves the
        // filtered list.
        assertEquals("客户已卖车", server.shopVehicle(phone, "川", "A00002")!!.recycled!!.reason)
    }
}
