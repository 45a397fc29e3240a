/*
 * Tests three rules: the newest unread notice pops up on the home tab once, and closing it leaves
 * a dot; a newer notice pops up again; following all six business types counts as all, and an
 * empty business list offers adding a customer. The home fragment comes from IHomeService and is
 * shown in a host activity with FragmentSwitcher. Hiding and then showing it makes it fetch the
 * notice summary again, which the test counts through the server's request log.
 */
package cc.alvador.chejinjia.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.common.provider.IHomeService
import cc.alvador.chejinjia.home.business.BusinessActivity
import cc.alvador.chejinjia.home.notice.NoticeDetailActivity
import cc.alvador.chejinjia.home.notice.NoticeDialogFragment
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.chejinjia.search.SearchVehicleDialog
import cc.alvador.lib.route.Router
import cc.alvador.lib.view.BaseFragment
import cc.alvador.lib.view.FragmentSwitcher
import cc.alvador.stubserver.addNotice
import cc.alvador.stubserver.addOpportunity
import cc.alvador.stubserver.opportunityFilterOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView

class HomeRulesTest : AppTest() {

    /**
     * Null when no fragment tagged NoticeDialog is present.
     */
    private fun noticeDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("NoticeDialog") as? NoticeDialogFragment

    /** The tab is left and shown again, as the main screen's tabs do: it reloads its notice summary. */
    private fun showAgain(activity: FragmentActivity, home: BaseFragment) {
        // commitNow applies each transaction at once, so the hide has taken effect before the
        // show.
        activity.supportFragmentManager.beginTransaction().hide(home).commitNow()
        activity.supportFragmentManager.beginTransaction().show(home).commitNow()
    }

    @Test
    fun theNewestUnreadNoticePopsUpOnceItsDotStaysAndANewerOnePopsUpAgain() {
        signIn()
        // Resets the shared HomeDataManager before the home tab is built.
        HomeDataManager.lazyInstance.reset()
        val day = 86_400_000L
        // Notice times are set ahead of now, and the second notice is a day later than the first,
        // which makes it the newer one.
        server.addNotice("第一条", "<p>一</p>", System.currentTimeMillis() + 2 * day)
        val activity = host()
        val home = Router.getService(IHomeService::class.java)!!.getHomeFragment(activity)!!
        FragmentSwitcher(activity.supportFragmentManager, android.R.id.content, arrayListOf(home), arrayListOf("home"))
        waitFor { noticeDialog(activity)?.view != null }
        Thread.sleep(1100)
        noticeDialog(activity)!!.requireView().findViewById<View>(R.id.btnClose).performClick()
        waitFor { noticeDialog(activity)?.isAdded != true }

        // Counts the server's requests for the notice summary, to know when the tab has fetched it
        // again.
        val summaries = { server.requests.count { it == "GET /api/v1/index/notices" } }
        val before = summaries()
        showAgain(activity, home)
        waitFor { summaries() > before }
        // A short pause and an idle let the reply be handled before the check that no dialog came
        // back.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, noticeDialog(activity)?.isAdded == true)
        // The closed notice still shows the red dot.
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.noticeRedCircle).visibility)

        server.addNotice("第二条", "<p>二</p>", System.currentTimeMillis() + 3 * day)
        Thread.sleep(1100)
        showAgain(activity, home)
        waitFor { noticeDialog(activity)?.view != null }
        assertEquals("第二条", noticeDialog(activity)!!.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())

        // 查看 opens its detail once
        shadowOf(app).clearNextStartedActivities()
        tap(noticeDialog(activity)!!.requireView().findViewById(R.id.btnSee))
        // Drains every started activity: there is exactly one, the notice detail.
        assertEquals(listOf(NoticeDetailActivity::class.java.name), generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList())
    }

    @Test
    fun followingEverySixTypesCountsAsAllAndAnEmptyListOffersAddingACustomer() {
        signIn()
        server.addOpportunity(phone, 680, "川", "A80001", "驾驶证年审")
        HomeRoutes.businessRoute().navigate(host())
        val page = next(BusinessActivity::class.java)
        waitFor { page.adapter.data.size == 1 }

        page.findViewById<View>(R.id.llTitle).performClick()
        val follow = page.findViewById<RecyclerView>(R.id.recyBusinessFollow)
        waitFor { follow.adapter!!.itemCount == 7 }
        // Clicks every row after the first, choosing each of the six types one by one.
        follow.rowViews().drop(1).forEach { it.performClick() }
        page.findViewById<View>(R.id.btnConfirm).performClick()
        // The server then holds seven entries although only six rows were clicked, and the title
        // reads as all.
        waitFor { server.opportunityFilterOf(phone)?.size == 7 }
        assertEquals("全部商机", page.findViewById<TextView>(R.id.tvBusinessTitle).text)
        waitFor { page.adapter.data.size == 1 }

        // another shop with no opportunity: the empty state's button opens the plate search
        signIn()
        HomeRoutes.businessRoute().navigate(host())
        val empty = next(BusinessActivity::class.java)
        // The empty-state button becomes visible only after the empty result has loaded.
        waitFor { empty.findViewById<View>(R.id.btnEmptyFun)?.visibility == View.VISIBLE }
        empty.findViewById<View>(R.id.btnEmptyFun).performClick()
        // Clicking it adds the plate search dialog to the activity.
        waitFor { empty.supportFragmentManager.fragments.any { it is SearchVehicleDialog } }
        assertNotNull(empty.supportFragmentManager.fragments.firstOrNull { it is SearchVehicleDialog })
    }
}
