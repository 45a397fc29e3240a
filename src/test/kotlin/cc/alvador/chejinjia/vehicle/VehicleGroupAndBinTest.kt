/*
 * Tests the vehicle group list and the recycle bin against the stub server. groupNames turns each
 * group into its name followed by its count, so a whole list can be compared in one assertion. bin
 * seeds vehicles that are already in the bin, and openBin waits until the bin has rows. The tests
 * use edit mode, select all, the row popup and confirmation dialogs, and check each result against
 * the server's records. The supervisor test turns the flag back on in finally, because the other
 * tests rely on delete being offered.
 */
package cc.alvador.chejinjia.vehicle

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.vehicle.entity.LinkmanGroupEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity
import cc.alvador.chejinjia.vehicle.group.VehicleGroupDetailActivity
import cc.alvador.chejinjia.vehicle.group.VehicleGroupFragment
import cc.alvador.chejinjia.vehicle.recycling.VehicleRecyclingStationActivity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.stubserver.Recycled
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.addVehicleGroup
import cc.alvador.stubserver.editVehicle
import cc.alvador.stubserver.setVehicleSupervisor
import cc.alvador.stubserver.shopVehicle
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VehicleGroupAndBinTest : VehicleTestBase() {

    /**
     * Example: a group named VIP holding one vehicle becomes "VIP1".
     */
    private fun groupNames(list: RecyclerView) = rows<LinkmanGroupEntity.Group>(list).map { "${it.name}${it.count}" }

    /** Group list with counts, a group's detail lists its vehicles, refreshed when a vehicle is added. */
    @Test
    fun groupsListCountsOpenDetailAndRefreshOnAdd() {
        signIn()
        server.addVehicleGroup(phone, "VIP")
        server.addShopVehicle(phone, "川", "G00001")
        server.addShopVehicle(phone, "川", "G00002")
        // Only G00001 is moved to VIP, so the default group and VIP each hold one vehicle, with
        // the default group listed first.
        server.editVehicle(phone, "川", "G00001") { groupName = "VIP" }
        val fragment = hostFragment { VehicleRouter.openGroupFragment(it) as VehicleGroupFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvList)
        waitFor { groupNames(list) == listOf("未分组1", "VIP1") }

        itemClick(list, 1)
        val detail = next(VehicleGroupDetailActivity::class.java)
        assertEquals("VIP", detail.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.text.toString())
        val detailList = detail.findViewById<RecyclerView>(R.id.rvList)
        // Keeps rows with an empty timeLabel, which leaves out the labelled time rows, so only the
        // plates in the group are compared.
        waitFor { rows<VehicleItemEntity>(detailList).filter { it.timeLabel.isEmpty() }.map { it.hphm } == listOf("G00001") }

        // The new vehicle has no group. Posting AddVehicleEvent must make the fragment reload,
        // taking the default group from 1 to 2; the event's empty VehicleEntity shows that the
        // reload does not depend on its payload.
        server.addShopVehicle(phone, "川", "G00003")
        EventBus.getDefault().post(AddVehicleEvent(VehicleEntity()))
        waitFor { groupNames(list) == listOf("未分组2", "VIP1") }
    }

    /** Only the default group: the empty state names the linkman. */
    @Test
    fun onlyDefaultGroupShowsEmptyState() {
        signIn()
        val fragment = hostFragment { VehicleRouter.openGroupFragment(it) as VehicleGroupFragment }
        // With no group besides the default one, the empty state asks the user to contact the
        // seeded linkman.
        waitFor { texts(fragment.requireView()).any { it.contains("请联系张三设置车辆分组") } }
    }

    /**
     * Each plate is added to the shop and then given a Recycled record (reason, operator, current
     * time). A non-null recycled is what puts a vehicle in the bin.
     */
    private fun bin(vararg plates: String) = plates.forEach {
        server.addShopVehicle(phone, "川", it)
        server.editVehicle(phone, "川", it) { recycled = Recycled("重复添加", "张三", System.currentTimeMillis()) }
    }

    private fun openBin(): VehicleRecyclingStationActivity {
        val a = open(VehicleRouter.buildRecyclingStationRoute(), VehicleRecyclingStationActivity::class.java)
        waitFor { rows(a).isNotEmpty() }
        return a
    }

    /** Edit mode, select all, recover with a confirmation. */
    @Test
    fun recycleBinSelectAllRecovers() {
        signIn()
        bin("R00001", "R00002")
        val a = openBin()
        // The title's right text switches on edit mode. idle() runs the pending main-looper work
        // before the bottom bar's visibility is read.
        a.findViewById<TitleLayout>(R.id.titleLayout).rightTextView.performClick(); idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.clBottom).visibility)
        click(a.findViewById(R.id.tvSelectedAll))
        click(a.findViewById(R.id.btnRecovery))
        assertTrue(dialogTexts().contains("确定恢复选中的车辆吗？"))
        confirmDialog()
        waitFor { rows(a).isEmpty() }
        // Recovering clears recycled on the server for both plates, and the vehicles stay in the
        // shop.
        assertNull(server.shopVehicle(phone, "川", "R00001")!!.recycled)
        assertNull(server.shopVehicle(phone, "川", "R00002")!!.recycled)
    }

    /** The row popup: recover asks to recover that plate, delete (supervisor) asks to delete it and removes it. */
    @Test
    fun rowPopupRecoversAndDeletesThePlate() {
        signIn()
        bin("R00003", "R00004")
        val a = openBin()
        val list = a.findViewById<RecyclerView>(R.id.rvList)
        childClick(list, 0, R.id.ivMore)
        click(a.mPopupWindow.contentView.findViewById(R.id.tvRecovery))
        // Only the wording of the recover prompt is checked, and the prompt is not confirmed.
        // Either plate may be row 0, so the check accepts the shared prefix.
        assertTrue(dialogTexts().any { it.startsWith("确定恢复") && it.contains("R0000") })
        // The plate is read from row 0 so the delete prompt can be checked without relying on list
        // order.
        val first = rows<VehicleEntity>(list)[0].hphm
        childClick(list, 0, R.id.ivMore)
        click(a.mPopupWindow.contentView.findViewById(R.id.tvDelete))
        assertTrue(dialogTexts().contains("确定彻底删除川${first}吗？"))
        confirmDialog()
        waitFor { rows(a).size == 1 }
        // Deleting takes the vehicle out of the bin by clearing added on the server's record. The
        // bin list goes from 2 rows to 1.
        assertFalse(server.shopVehicle(phone, "川", first)!!.added)
    }

    /** Not a supervisor: no delete, neither in the bottom bar nor in the popup. */
    @Test
    fun deleteOnlyForSupervisor() {
        signIn()
        // The flag is cleared before seeding and opening, so the screen reads the non-supervisor
        // state.
        server.setVehicleSupervisor(phone, false)
        try {
            bin("R00005")
            val a = openBin()
            a.findViewById<TitleLayout>(R.id.titleLayout).rightTextView.performClick(); idle()
            // Both delete controls are GONE, the bottom-bar button and the popup entry.
            assertEquals(View.GONE, a.findViewById<View>(R.id.btnTotalDelete).visibility)
            childClick(a.findViewById(R.id.rvList), 0, R.id.ivMore)
            assertEquals(View.GONE, a.mPopupWindow.contentView.findViewById<View>(R.id.tvDelete).visibility)
        } finally {
            server.setVehicleSupervisor(phone, true)
        }
    }
}
