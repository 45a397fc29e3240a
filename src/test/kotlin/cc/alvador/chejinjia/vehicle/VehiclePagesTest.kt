/*
 * Drives three vehicle screens against the stub server: the added-vehicles detail page reached
 * through the IVehicleService route, the customer-tag page, and the camera enter-record page. Each
 * test signs in, seeds the server's shop vehicles and opens the screen through a route with
 * open(). It then polls the main looper with waitFor until the list adapter holds the expected
 * rows, and only then asserts on views, started intents or the server's stored state. Row and
 * child taps call the adapter's listeners directly through childClick, so no layout pass is
 * needed.
 */
package cc.alvador.chejinjia.vehicle

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.vehicle.added.VehicleAddedDetailActivity
import cc.alvador.chejinjia.vehicle.enter.EnterRecordActivity
import cc.alvador.chejinjia.vehicle.entity.PlateInfoEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleTagEntity
import cc.alvador.chejinjia.vehicle.index.VehicleIndexActivity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.tag.AddTagDialog
import cc.alvador.chejinjia.vehicle.tag.VehicleTagActivity
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.Tag
import cc.alvador.stubserver.addCameraRecord
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.editVehicle
import cc.alvador.stubserver.shopVehicle
import cc.alvador.lib.widget.CustomTextView
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VehiclePagesTest : VehicleTestBase() {

    /** Vehicles added in a period (the web bridge's IVehicleService.toVehicleInfo): header, rows, a row opens the vehicle. */
    @Test
    fun addedListShowsPeriodCountAndOpensVehicle() {
        signIn()
        // Two plates are added today and one three days ago, so a one-day window starting at
        // today's midnight should count only the first two.
        server.addShopVehicle(phone, "川", "D00001", daysAgo = 0)
        server.addShopVehicle(phone, "川", "D00002", daysAgo = 0)
        server.addShopVehicle(phone, "川", "D00003", daysAgo = 3)
        // Midnight of the current day; the route gets its millis and those of the next midnight, a
        // window of exactly one day.
        val start = DateTime.now().withTimeAtStartOfDay()
        // The double-bang fails the test if no IVehicleService is registered; the "day" argument
        // matches the one-day window, and the header below expects a month-and-day label for it.
        val route = Router.getService(IVehicleService::class.java)!!.toVehicleInfo(start.millis, start.plusDays(1).millis, "day")
        val a = open(route, VehicleAddedDetailActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.rvList)
        // If the three-day-old plate were not filtered out, the size would be 3, and waitFor would
        // throw after its 10 000 ms default.
        waitFor { rows<VehicleItemEntity>(list).size == 2 }
        // The header is built from the start date, so a start on the 5th of March expects "3月5日，加车
        // 2 台".
        assertEquals("${start.monthOfYear}月${start.dayOfMonth}日，加车 2 台", a.findViewById<CustomTextView>(R.id.tvAddedInfo).text.toString())
        // Taps the clVehicle child of the second row, position 1, through the adapter's
        // child-click listener.
        childClick(list, 1, R.id.clVehicle)
        // Robolectric records started intents instead of launching them; this consumes the next
        // recorded one, so nothing else may be started between the tap and this line.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VehicleIndexActivity::class.java.name, intent.component!!.className)
        // The "hphm" extra must be the plate of the tapped row at position 1, not that of the
        // first row.
        assertEquals(rows<VehicleItemEntity>(list)[1].hphm, intent.getStringExtra("hphm"))
    }

    /** Mine and colleagues' tags; add (empty refused), like a colleague's, remove mine; the lists redraw. */
    @Test
    fun customerTagsAddLikeRemove() {
        signIn()
        server.addShopVehicle(phone, "川", "T00001")
        // One tag is attributed to "colleague" and one to addedBy, so they should land in the
        // colleague list and the mine list respectively.
        server.editVehicle(phone, "川", "T00001") { tags.add(Tag("老客户", "colleague")); tags.add(Tag("爱洗车", addedBy)) }
        val a = open(VehicleRouter.buildCustomerTagRoute("川", "T00001"), VehicleTagActivity::class.java)
        val mine = a.findViewById<RecyclerView>(R.id.rvTagMine)
        val colleague = a.findViewById<RecyclerView>(R.id.rvTagColleague)
        // Only the colleague list is polled; the mine assertion right after relies on both lists
        // being filled by then.
        waitFor { rows<VehicleTagEntity>(colleague).map { it.name } == listOf("老客户") }
        assertEquals(listOf("爱洗车"), rows<VehicleTagEntity>(mine).map { it.name })
        // One observer on both adapters counts full redraws, since notifyDataSetChanged reaches
        // onChanged; registering after the first load keeps the initial fill out of the count.
        var redraws = 0
        val counter = object : RecyclerView.AdapterDataObserver() { override fun onChanged() { redraws++ } }
        mine.adapter!!.registerAdapterDataObserver(counter)
        colleague.adapter!!.registerAdapterDataObserver(counter)

        // click idles the main looper, so the AddTagDialog is already attached when it is looked
        // up by its TAG on the next line.
        click(a.findViewById(R.id.tvAddTag))
        val dialog = a.supportFragmentManager.findFragmentByTag(AddTagDialog.TAG) as AddTagDialog
        // Whitespace-only input (a space, a newline and a space) must be refused as empty with the
        // toast checked below.
        dialog.requireView().findViewById<EditText>(R.id.etTag).setText(" \n ")
        click(dialog.requireView().findViewById(R.id.btnAddTag))
        assertEquals("标签不能为空", toast())
        Thread.sleep(1100) // taps on the same view within a second are dropped
        click(a.findViewById(R.id.tvAddTag))
        dialog.requireView().findViewById<EditText>(R.id.etTag).setText("按时保养")
        Thread.sleep(1100)
        click(dialog.requireView().findViewById(R.id.btnAddTag))
        // The page shows the new tag first, while the stored list checked at the end has it after
        // the existing ones.
        waitFor { rows<VehicleTagEntity>(mine).map { it.name } == listOf("按时保养", "爱洗车") }

        // The ivTag child of a colleague row toggles a like, after which the row's weight is
        // expected to be 1.
        childClick(colleague, 0, R.id.ivTag)
        waitFor { rows<VehicleTagEntity>(colleague)[0].isLike }
        assertEquals(1, rows<VehicleTagEntity>(colleague)[0].weight)
        // On mine, the same ivTag child removes the tag: position 1 is "爱洗车", which leaves only
        // "按时保养".
        childClick(mine, 1, R.id.ivTag)
        waitFor { rows<VehicleTagEntity>(mine).size == 1 }
        // Three redraws, one each for the add, the like and the removal; an extra reload of both
        // lists would push the count to 5.
        assertEquals(3, redraws)
        // The server keeps both owners' tags in one list: the colleague's tag, then the newly
        // added one, with "爱洗车" gone and the like recorded on the first.
        server.shopVehicle(phone, "川", "T00001")!!.run {
            assertEquals(listOf("老客户", "按时保养"), tags.map { it.name })
            assertTrue(tags[0].likes.isNotEmpty())
        }
    }

    /** The plate's camera enter records, newest first with their running count. */
    @Test
    fun enterRecordsOfPlate() {
        signIn()
        server.addShopVehicle(phone, "川", "E00001")
        // Three camera records with ascending createdAt millis, oldest first, so the page must
        // reverse them to show the newest first.
        listOf(1_600_000_000_000L, 1_650_000_000_000L, 1_700_000_000_000L).forEach { server.addCameraRecord(phone, "川", "E00001", createdAt = it) }
        val a = open(VehicleRouter.buildEnterRecordRoute("川", "E00001"), EnterRecordActivity::class.java)
        waitFor { rows(a).size == 3 }
        // enterNum counts from the oldest record, so the newest of three is number 3, and
        // newest-first order reads 3, 2, 1.
        assertEquals(listOf(3, 2, 1), rows(a).map { (it as PlateInfoEntity).enterNum })
        assertEquals("E00001", (rows(a)[0] as PlateInfoEntity).hphm)
    }
}
