/*
 * Checks the record module's quote, query and deal-success lists, and its order-source routing,
 * against the stub server while signed in. Each test seeds records on the server and opens a
 * screen through the route the record service returns; `open` also checks which activity that
 * route started. Lists are then read by business number through `tab` and `plates`, and row clicks
 * are checked against the fake H5 recorder, whose `asked` list keeps every page URL requested, in
 * order. Read a tab only through `tab`: it makes the page current and waits for its fragment's
 * view before returning the list.
 */
package cc.alvador.chejinjia.record

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.record.deal.DealSuccessRecordActivity
import cc.alvador.chejinjia.record.entity.RecordInfo.RecordItem
import cc.alvador.chejinjia.record.query.QueryRecordActivity
import cc.alvador.chejinjia.record.quote.QuoteRecordActivity
import cc.alvador.chejinjia.user.SignedInTest
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.User
import cc.alvador.stubserver.addQueryRecord
import cc.alvador.stubserver.addQuoteRecord
import cc.alvador.stubserver.setQueryReadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class RecordTest : SignedInTest() {

    /**
     * Looked up on every access, not cached. The `!!` fails the test at once if the Router has no
     * IRecordService.
     */
    private val records get() = Router.getService(IRecordService::class.java)!!

    /** Opens [route] as the app does and starts the activity it asks for, keeping its controller. */
    private fun <T : Activity> open(route: RouteNavigator, cls: Class<T>): ActivityController<T> {
        route.navigate(app)
        // `nextStartedActivity` pops the app's queue of started intents, so each call uses up
        // exactly one start. A route that started a different screen fails on the class-name check
        // here rather than later.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // `setup()` runs the activity through create, start and resume with the intent the route
        // built, so its extras reach the screen.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Makes page `i` current, then reads the list from the fragment the adapter returns for that
     * index. It waits until that fragment has a view, so a page the pager has not built yet is not
     * read as empty.
     */
    private fun tab(activity: Activity, i: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.recordViewPager)
        pager.currentItem = i
        val fragment = (pager.adapter as FragmentPagerAdapter).getItem(i)
        waitFor { fragment.view != null }
        return fragment.requireView().findViewById(R.id.rvList)
    }

    /**
     * Turns a list into its row types in order, so a check compares a list such as [313, 311, 610,
     * 321].
     */
    private fun plates(list: RecyclerView) = rows<RecordItem>(list).map { it.businessNumber }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun quoteRecordsListEachTabOpenTheOrderAndReloadOnReturn() {
        signIn()
        server.addQuoteRecord(phone, 321, "川", "A11111", 10)
        server.addQuoteRecord(phone, 610, "川", "A22222", 30)
        server.addQuoteRecord(phone, 311, "川", "A33333", 20, expired = true)
        server.addQuoteRecord(phone, 313, "川", "A44444", 50)
        val h5 = fakeH5()
        val controller = open(records.toQuoteRecord(), QuoteRecordActivity::class.java)
        val activity = controller.get()
        assertEquals(4, activity.findViewById<ViewPager>(R.id.recordViewPager).adapter!!.count)

        val all = tab(activity, 0)
        // The first tab shows all four in reverse order of adding. The expired 311 record sits at
        // index 1 and shows the expired status text.
        waitFor { plates(all) == listOf(313, 311, 610, 321) }
        assertEquals("已过期", text(row(all, 1), R.id.tvStatus))
        val quoted = tab(activity, 1)
        // Only the record added with last argument 10 shows in the second tab. Clicking its row
        // asks for exactly one URL, built from that row's orderSn; `single()` fails on zero or
        // several.
        waitFor { plates(quoted) == listOf(321) }
        clickRow(quoted, 0)
        assertEquals("insuranceIndex/#/insuranceOrder/${rows<RecordItem>(quoted)[0].orderSn}", h5.asked.single().url)
        val paid = tab(activity, 2)
        // The third tab holds the records added with 30 and 50, newest first. The expired record,
        // added with 20, shows only under all.
        waitFor { plates(paid) == listOf(313, 610) }

        server.addQuoteRecord(phone, 660, "川", "A55555", 10)
        // Pausing and resuming the same controller makes every tab reload. The RecyclerViews
        // captured earlier must refresh in place, which is how the new 660 record appears in them.
        controller.pause().resume()
        // All grows from 4 to 5, and quoted gets 660 on top. Paid keeps its 2 because the new
        // record uses 10.
        waitFor { plates(all).size == 5 && plates(quoted) == listOf(660, 321) && plates(paid).size == 2 }
    }

    @Test
    fun queryRecordsHaveThreeTabsAStoreOrMineSwitchWhereAllowedAndOpenTheirReports() {
        signIn()
        // Creates a second user in the signed-in user's shop. Its uid is "9" plus the phone, and
        // its phone is the user's with the first "137" turned into "136". The block hands back
        // that phone so records can be added under it.
        val colleague = server.edit {
            val me = userByPhone(phone)!!
            User("9$phone", phone.replaceFirst("137", "136"), "abc123", "王五", me.shop).also { users[it.uid] = it }.phone
        }
        // Keeps the report id of the 620 record, which is the one whose report URL is checked at
        // the end.
        val mine = server.addQueryRecord(phone, 620, "川", "A11111", 1)
        server.addQueryRecord(phone, 630, "川", "A22222", 0)
        server.addQueryRecord(colleague, 640, "川", "A33333", 1)
        server.addQueryRecord(colleague, 650, "川", "A44444", 0)
        val h5 = fakeH5()

        // read mode 2 (own records only): no switch
        var activity = open(records.toQueryRecord(), QueryRecordActivity::class.java).get()
        // Under the default read mode only the user's own 630 and 620 show. The ascription switch
        // is INVISIBLE and the title text shows in its place.
        waitFor { plates(tab(activity, 0)) == listOf(630, 620) }
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.rgAscription).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.visibility)

        // Read mode 1 takes effect on a newly opened screen, so the activity is opened again.
        server.setQueryReadMode(phone, 1)
        activity = open(records.toQueryRecord(), QueryRecordActivity::class.java).get()
        var all = tab(activity, 0)
        // All four records show, the colleague's two newest. The first row shows the colleague's
        // user name.
        waitFor { plates(all) == listOf(650, 640, 630, 620) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rgAscription).visibility)
        assertEquals(View.VISIBLE, row(all, 0).findViewById<View>(R.id.tvUserName).visibility)
        assertEquals("王五", text(row(all, 0), R.id.tvUserName))
        // The third tab lists the records added with last argument 0, from both users.
        waitFor { plates(tab(activity, 2)) == listOf(650, 630) }
        all = tab(activity, 0)     // the pager lets the third tab's view go
        // Choosing mine filters the same list down to the user's own two records and hides the
        // user-name view (GONE).
        activity.findViewById<View>(R.id.rbAscriptionMine).performClick()
        waitFor { plates(all) == listOf(630, 620) }
        assertEquals(View.GONE, row(all, 0).findViewById<View>(R.id.tvUserName).visibility)
        // Among the user's own records, the one added with 1 is in the second tab and the one with
        // 0 is in the third.
        waitFor { plates(tab(activity, 1)) == listOf(620) }
        val failed = tab(activity, 2)
        waitFor { plates(failed) == listOf(630) }

        // The failed row asks for no page. The second row of all (the 620 record) asks for the
        // report URL, whose vehicleId is "v" plus the report id minus its first character. So
        // `asked` holds just that one URL.
        clickRow(failed, 0) // no report yet
        clickRow(all, 1)
        assertEquals(listOf("guzhi/?reportId=$mine&vehicleId=v${mine.drop(1)}&vehicleSource=1"), h5.asked.map { it.url })
    }

    @Test
    fun dealRecordsListTheDealsAndARowOpensItsDetail() {
        signIn()
        val sn = server.addQuoteRecord(phone, 311, "川", "A11111", 50)
        server.addQuoteRecord(phone, 610, "川", "A22222", 50, thirdSuccess = 0)
        server.addQuoteRecord(phone, 321, "川", "A33333", 10)
        val h5 = fakeH5()
        val activity = open(records.toDealSuccessRecord(), DealSuccessRecordActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        waitFor { plates(list) == listOf(610, 311) }
        clickRow(list, 0)
        clickRow(list, 1)
        assertEquals(listOf("quotationNianjianDaibanDetail/#/detail/$sn"), h5.asked.map { it.url })
    }

    @Test
    fun eachBusinessNumberOpensItsDetailPage() {
        val h5 = fakeH5()
        val q = "?reportId=R9&vehicleId=V9&vehicleSource=2"
        mapOf(610 to "weizhang/$q", 620 to "guzhi/$q", 630 to "diya/$q", 640 to "weiBaoReport/$q", 660 to "yanbao/$q",
            680 to "licensePoints/$q", 311 to "quotationNianjianDaibanDetail/#/detail/SN9", 312 to "quotationNianjianDaibanDetail/#/detail/SN9",
            313 to "quotationNianjianYuyueDetail/#/detail/SN9", 321 to "insuranceIndex/#/insuranceOrder/SN9").forEach { (type, url) ->
            val info = OrderSourceInfo().apply { this.type = type; orderSn = "SN9"; reportNumber = "R9"; vehicleId = "V9"; vehicleSource = "2"; fromPage = "record" }
            assertNotNull(records.toOrderSourceRecord(info))
            assertEquals(url, h5.asked.last().url)
        }
        // The same type 321 with source = 1 goes to a different insurance order path.
        records.toOrderSourceRecord(OrderSourceInfo().apply { type = 321; orderSn = "SN9"; source = 1 })
        assertEquals("insuranceIndex/#/xiaoMaInsuranceOrder/SN9", h5.asked.last().url)
        // Every page requested in this test was asked for with the common_green_07 colour.
        assertTrue(h5.asked.all { it.color == app.getColor(R.color.common_green_07) })
    }

    // rules and branches

    @Test
    fun aPlatesRecordsOpenOnThatPlateAndTheAskedCondition() {
        // Records are seeded for two plates. Each screen is then opened with the first plate's
        // filter, so only that plate's records may show.
        signIn()
        server.addQuoteRecord(phone, 321, "川", "A11111", 10, expired = true)
        server.addQuoteRecord(phone, 610, "川", "A22222", 10, expired = true)
        server.addQuoteRecord(phone, 311, "川", "A11111", 50)
        server.addQuoteRecord(phone, 312, "川", "A22222", 50)
        server.addQueryRecord(phone, 620, "川", "A11111")
        server.addQueryRecord(phone, 630, "川", "A22222")

        val quote = open(records.toQuoteRecord("川", "A11111", "3"), QuoteRecordActivity::class.java).get()
        // The third route argument "3" opens the pager on index 3, the expired tab. That tab shows
        // only the expired 321 of plate A11111, not the expired 610 of the other plate.
        assertEquals(3, quote.findViewById<ViewPager>(R.id.recordViewPager).currentItem)
        val expired = tab(quote, 3)
        waitFor { plates(expired) == listOf(321) }
        val deal = open(records.toDealSuccessRecord("川", "A11111"), DealSuccessRecordActivity::class.java).get()
        // With the plate filter, the deal list keeps only the 311 record of that plate, and the
        // query list only its 620 record.
        waitFor { plates(deal.findViewById(R.id.rvList)) == listOf(311) }
        val query = open(records.toQueryRecord("川", "A11111"), QueryRecordActivity::class.java).get()
        waitFor { plates(tab(query, 0)) == listOf(620) }
    }
}
