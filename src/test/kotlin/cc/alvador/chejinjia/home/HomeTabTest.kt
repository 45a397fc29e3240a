/*
 * Drives the home tab against the stub server. The test seeds a signed-in user, the index counts,
 * two feed messages and a notice, then builds the home fragment from the IHomeService route inside
 * a plain host activity. It checks the counters and the row count, then walks through the parts
 * that open other screens: the notice popup's detail, the camera counter and camera row,
 * pull-to-refresh, and the add-vehicle button. The same fragment, server state and
 * started-activity queue carry through every step, so each step relies on the ones before it.
 */
package cc.alvador.chejinjia.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.common.provider.IHomeService
import cc.alvador.chejinjia.home.camera.CameraActivity
import cc.alvador.chejinjia.home.notice.NoticeDetailActivity
import cc.alvador.chejinjia.home.notice.NoticeDialogFragment
import cc.alvador.chejinjia.search.SearchVehicleDialog
import cc.alvador.lib.route.Router
import cc.alvador.lib.view.FragmentSwitcher
import cc.alvador.stubserver.StubServer.Companion.SEED_PHONE
import cc.alvador.stubserver.addNotice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTabTest : AppTest() {

    @Test
    fun homeTabListsTheFeedCountsAndOpensWhatItsPartsName() {
        signInSeed()
        // HomeDataManager is a shared instance; resetting it before the fragment loads makes the
        // counts below come from this test's seed.
        HomeDataManager.lazyInstance.reset()
        // Each count gets its own value (deal 4, quote 3, business 2, camera 7), so the assertions
        // can tell which TextView shows which count.
        server.setIndexCounts(SEED_PHONE, finished = 4, quote = 3, business = 2, camera = 7)
        server.addIndexMessage(SEED_PHONE, 200, "川", "A11111", "车辆进店", "前台摄像头")
        server.addIndexMessage(SEED_PHONE, 320, "川", "B22222", "车险到期", "30天后到期")
        val noticeId = server.addNotice("系统升级", "<p>今晚升级</p>")

        val activity = host()
        val home = Router.getService(IHomeService::class.java)!!.getHomeFragment(activity)!!
        // The switcher puts the home fragment into the activity's content view under the tag
        // "home"; the fragment gets no view until this happens.
        FragmentSwitcher(activity.supportFragmentManager, android.R.id.content, arrayListOf(home), arrayListOf("home"))
        waitFor { home.view != null }
        // These are lambdas, so the view and the list are looked up again each time they are used
        // after a wait.
        val view = { home.requireView() }
        val list = { view().findViewById<RecyclerView>(R.id.rvList) }
        // Two rows match the two seeded messages; also waiting for the camera count makes sure the
        // counts answer has been bound too.
        waitFor { list().adapter!!.itemCount == 2 && view().findViewById<TextView>(R.id.tvCameraCount).text == "7" }
        // Without a window, the list is measured and laid out by hand so its rows exist as
        // children to click.
        list().measure(0, 0); list().layout(0, 0, 1080, 1920)
        assertEquals("2", view().findViewById<TextView>(R.id.tvBusinessCount).text)
        assertEquals("3", view().findViewById<TextView>(R.id.tvQuoteCount).text)
        assertEquals("4", view().findViewById<TextView>(R.id.tvDealCount).text)

        // the newest unread notice pops up once; "see" opens its detail
        var dialog: NoticeDialogFragment? = null
        // The dialog is found by its fragment tag, and the wait ends only once it has a view to
        // click in.
        waitFor { dialog = activity.supportFragmentManager.findFragmentByTag("NoticeDialog") as? NoticeDialogFragment; dialog?.view != null }
        click(dialog!!.requireView(), R.id.btnSee)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(NoticeDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the notice as a parcelable extra named "notice", and its id
        // must be the one the server gave the seeded notice.
        assertEquals(noticeId, detail.getParcelableExtra<cc.alvador.chejinjia.home.entity.NoticeEntity>("notice")!!.id)

        // the camera counter opens the camera page; the camera-only row does too
        click(view(), R.id.llCameraCount)
        assertEquals(CameraActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val rows = (0 until list().childCount).map { list().getChildAt(it) }
        // The row is picked by its title text rather than its position, so the check does not
        // depend on the order of the list.
        rows.first { it.findViewById<TextView>(R.id.tvTitle).text == "车辆进店" }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(CameraActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // pull to refresh picks up a new message
        server.addIndexMessage(SEED_PHONE, 610, "川", "C33333", "违章提醒", "新增违章1条")
        view().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout).let {
            it.isRefreshing = true
            // The refresh listener is called directly; isRefreshing is set first to match the
            // state a pull leaves the layout in.
            RefreshListener(home as HomeFragment).onRefresh()
        }
        // Three rows: the two seeded messages plus the one added after the first load.
        waitFor { list().adapter!!.itemCount == 3 }

        // add-vehicle opens the plate search dialog
        click(view(), R.id.ivHomeAddVehicle)
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is SearchVehicleDialog })
    }
}
