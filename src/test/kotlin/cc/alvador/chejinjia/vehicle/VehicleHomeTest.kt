/*
 * Tests the vehicle home page and its neighbours: the data page, confirm-info, the info-change
 * dialog and calling a driver. Before each test, IH5Service and IProductService are registered
 * with implementations that only record requests, so navigation to web and product pages can be
 * checked without opening them. home() resolves the vehicle-list route through IVehicleService and
 * returns once the activity has loaded its vehicleIndexEntity. The tests then compare visible
 * state, the recorded requests and the stub server's vehicle record.
 */
package cc.alvador.chejinjia.vehicle

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.provider.IProductService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialog
import cc.alvador.chejinjia.vehicle.call.CallVehicleDriverDialog
import cc.alvador.chejinjia.vehicle.data.VehicleDataActivity
import cc.alvador.chejinjia.vehicle.enter.EnterRecordActivity
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexItemEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleMenuItemEntity
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.chejinjia.vehicle.index.VehicleIndexActivity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.update.ConfirmVehicleInfoActivity
import cc.alvador.chejinjia.vehicle.update.UpdateVehicleInfoDialog
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.view.BaseFragment
import cc.alvador.stubserver.PendingInfo
import cc.alvador.stubserver.Reminder
import cc.alvador.stubserver.addQueryRecord
import cc.alvador.stubserver.addQuoteRecord
import cc.alvador.stubserver.addReceptionContact
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.addVehicleGroup
import cc.alvador.stubserver.editVehicle
import cc.alvador.stubserver.shopVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VehicleHomeTest : VehicleTestBase() {
    /** Web pages and product pages: records what the vehicle pages ask the h5 and product modules for. */
    private val h5Urls = ArrayList<String>()
    /**
     * Each entry is [type, code, name] as passed to toProductPage.
     */
    private val products = ArrayList<List<Any>>()

    @Before
    fun services() {
        Router.registerService(IH5Service::class.java) {
            object : IH5Service {
                /**
                 * Returns a navigator for "/test/h5" so the caller can still navigate, and records
                 * the URL it was asked for.
                 */
                override fun toH5Activity(url: String, color: Int, title: String, source: String, isDark: Boolean, showTitle: Boolean) =
                    RouteNavigator("/test/h5").also { h5Urls.add(url) }
                override fun getH5Fragment(activity: FragmentActivity, url: String, color: Int, title: String, source: String, isDark: Boolean): BaseFragment = TODO()
                override fun clearCache() {}
            }
        }
        Router.registerService(IProductService::class.java) {
            object : IProductService {
                override fun toProductPage(manager: FragmentManager, type: Int, code: String, name: String, title: String, url: String,
                                           source: String, tag: String, callback: (RouteNavigator) -> Unit) { products.add(listOf(type, code, name)) }
            }
        }
    }

    private fun home(hphm: String): VehicleIndexActivity {
        val route = Router.getService(IVehicleService::class.java)!!.toVehicleList("川", hphm, "", false)
        // Waiting on vehicleIndexEntity makes sure the page has loaded its data before the test
        // reads views or dialogs.
        return open(route, VehicleIndexActivity::class.java).also { a -> waitFor { a.vehicleIndexEntity != null } }
    }

    private fun shown(a: VehicleIndexActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /** The vehicle home: header, counts of the plate's records, service grid (open → product page, closed → its web page), reminders, follow, group, data page, closes on delete. */
    @Test
    fun vehicleHomeServicesFollowGroupDataAndDelete() {
        signIn()
        server.addShopVehicle(phone, "川", "H00001")
        server.addVehicleGroup(phone, "VIP")
        // The second reminder is given an extra 1, which appears below as isRead 1.
        server.editVehicle(phone, "川", "H00001") { reminders.add(Reminder(310, "年检即将到期", "R1")); reminders.add(Reminder(320, "保险已续", "R2", 1)) }
        server.addQueryRecord(phone, 630, "川", "H00001")
        listOf(10, 50).forEach { server.addQuoteRecord(phone, 320, "川", "H00001", it) }
        // This quote belongs to another plate and must not be counted for H00001.
        server.addQuoteRecord(phone, 320, "川", "H00002", 50)
        val a = home("H00001")
        assertTrue(a.findViewById<TextView>(R.id.tvPlateNo).text.contains("00001"))
        // Counts for H00001: 1 query, 2 quotes as bids and 1 finished, which comes from one of its
        // two quotes.
        assertEquals(listOf(1, 2, 1), a.vehicleIndexEntity!!.count.run { listOf(queryRecord, bid, finished) })
        assertEquals(listOf(610, 620, 310, 320), a.headerAdapter.data.map { it.type })
        assertEquals(listOf(0, 1), rows<VehicleIndexItemEntity>(a.findViewById(R.id.rvList)).map { it.isRead })
        // A vehicle already in the shop shows the nav bar and hides the add button.
        assertTrue(shown(a, R.id.llNav) && !shown(a, R.id.btnAddVehicle))

        // Grid item 2 is a service that is not open, so it opens a web page whose URL ends in its
        // type 310. Item 0 is open, so it asks the product module with type 610, province and
        // plate.
        itemClick(a.findViewById(R.id.rvService), 2)
        assertEquals(listOf("service#/thisAreaNotOpenTheService/310"), h5Urls)
        itemClick(a.findViewById(R.id.rvService), 0)
        assertEquals(listOf(listOf<Any>(610, "川", "H00001")), products)

        click(a.findViewById(R.id.tvFollow))
        // Following stores a favoriteTime on the server.
        waitFor { server.shopVehicle(phone, "川", "H00001")!!.favoriteTime.isNotEmpty() }
        click(a.findViewById(R.id.tvGroup))
        waitFor { a.supportFragmentManager.findFragmentByTag("BottomChooseDialog")?.isAdded == true }
        val groups = a.supportFragmentManager.findFragmentByTag("BottomChooseDialog") as BottomChooseDialog
        // VIP is the only group seeded, so row 0 is chosen and confirmed.
        itemClick(groups.requireView().findViewById(R.id.rvList), 0)
        click(groups.requireView().findViewById(R.id.btnConfirm))
        waitFor { server.shopVehicle(phone, "川", "H00001")!!.groupName == "VIP" }

        click(a.findViewById(R.id.tvVehicleData))
        val data = next(VehicleDataActivity::class.java)
        val menu = rows<VehicleMenuItemEntity>(data.findViewById(R.id.rvList))
        // Menu rows are found by their string resource, so a change in menu order does not break
        // the test.
        itemClick(data.findViewById(R.id.rvList), menu.indexOfFirst { it.keyStringResId == R.string.vehicle_enter_shop_record })
        assertEquals(EnterRecordActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        itemClick(data.findViewById(R.id.rvList), menu.indexOfFirst { it.keyStringResId == R.string.vehicle_base_info })
        assertEquals("vehicleInfo/", h5Urls.last())

        // The event carries province plus plate. After idle() delivers it, both the home and the
        // data page must be finishing.
        VehicleEventBus.deleteSuccessEvent().post("川H00001"); idle()
        assertTrue(a.isFinishing && data.isFinishing)
    }

    /** A vehicle not yet in the shop: only "add" is offered; adding it shows the bar. */
    @Test
    fun vehicleHomeAddsVehicle() {
        signIn()
        val a = home("N00001")
        // A plate not in the shop shows only the add button. After adding, the bar appears and the
        // server marks the vehicle added.
        assertTrue(shown(a, R.id.btnAddVehicle) && !shown(a, R.id.llNav))
        click(a.findViewById(R.id.btnAddVehicle))
        waitFor { shown(a, R.id.llNav) && !shown(a, R.id.btnAddVehicle) }
        assertTrue(server.shopVehicle(phone, "川", "N00001")!!.added)

        // added from the update-info path (confirm): the home behind it reloads
        val b = home("N00002")
        val info = VehicleLicenseEntity().apply { sf = "川"; hphm = "N00002"; vin = "LSV"; brandType = "b"; engineNo = "e"; type = "t"; registerDate = "2018-01-01 00:00:00" }
        val confirm = open(VehicleRouter.buildManualConfirmInfoRoute(false, info), ConfirmVehicleInfoActivity::class.java)
        confirm.findViewById<EditText>(R.id.etOwner).setText("张三")
        // The owner is typed in before confirming; once confirmed, the earlier home b switches to
        // the in-shop layout.
        click(confirm.findViewById(R.id.btnConfirm))
        waitFor { shown(b, R.id.llNav) && !shown(b, R.id.btnAddVehicle) }
    }

    /** The server has newer info: the change dialog compares old and new, "modify" saves the revision and the home reloads; once a day. */
    @Test
    fun infoChangeDialogOffersRevisionOncePerDay() {
        signIn()
        server.addShopVehicle(phone, "川", "C00001", brand = "大众", seriesName = "速腾")
        server.editVehicle(phone, "川", "C00001") { pendingInfo = PendingInfo("C00001", "大众 迈腾", "迈腾") }
        val a = home("C00001")
        // The server has pending info for this plate, so opening the home shows the change dialog
        // by itself.
        waitFor { a.supportFragmentManager.findFragmentByTag("UpdateVehicleInfoDialog")?.isAdded == true }
        val dialog = a.supportFragmentManager.findFragmentByTag("UpdateVehicleInfoDialog") as UpdateVehicleInfoDialog
        val shownTexts = texts(dialog.requireView())
        assertTrue(shownTexts.any { it.contains("速腾") } && shownTexts.any { it.contains("迈腾") })
        click(dialog.requireView().findViewById(R.id.btnModifyVehicleInfo))
        // Choosing modify clears pendingInfo and copies the new model name onto the vehicle, and
        // the dialog is dismissed.
        waitFor { server.shopVehicle(phone, "川", "C00001")!!.pendingInfo == null }
        assertEquals("大众 迈腾", server.shopVehicle(phone, "川", "C00001")!!.modelName)
        waitFor { !dialog.isAdded }

        server.editVehicle(phone, "川", "C00001") { pendingInfo = PendingInfo("C00001", "大众 帕萨特", "帕萨特") }
        // New pending info is seeded and the home is opened again on the same day. hasUpdate is 1,
        // but the dialog is not shown a second time.
        val again = home("C00001")
        assertEquals(1, again.vehicleIndexEntity!!.hasUpdate)
        assertNull(again.supportFragmentManager.findFragmentByTag("UpdateVehicleInfoDialog"))
    }

    /** Choose a contact and the dialer gets the number; none → a message. */
    @Test
    fun callDriverDialsChosenContact() {
        signIn()
        server.addShopVehicle(phone, "川", "K00001")
        server.addShopVehicle(phone, "川", "K00002")
        server.addReceptionContact(phone, "川", "K00001", "李四", "13900001111")
        server.addReceptionContact(phone, "川", "K00001", "王五", "13900002222")
        // Granting CALL_PHONE lets choosing a contact start the dialer intent, which is what the
        // assertions read.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val a = home("K00001")
        click(a.findViewById(R.id.tvCallDriver))
        waitFor { a.callDialog.isAdded }
        val list = a.callDialog.requireView().findViewById<RecyclerView>(R.id.rvList)
        assertEquals(2, list.adapter!!.itemCount)
        // Row 1 is the second contact added, so the number dialled is the second one.
        itemClick(list, 1)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("tel:13900002222", shadowOf(app).nextStartedActivity.data.toString())

        val b = home("K00002")
        // K00002 has no contacts, so a toast replaces the dialog and the dialog is never added.
        click(b.findViewById(R.id.tvCallDriver))
        waitFor { toast() == "暂无联系人电话" }
        assertFalse((b.supportFragmentManager.findFragmentByTag("CallVehicleDriverDialog") as CallVehicleDriverDialog?)?.isAdded == true)
    }
}
