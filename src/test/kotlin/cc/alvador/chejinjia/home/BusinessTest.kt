/*
 * Tests the business-opportunity list and its statistics page against the stub server.
 * Opportunities and follow filters are seeded on the server, and the pages are opened through
 * HomeRoutes. Loads are asynchronous, so each check waits on the adapter, a view or the server's
 * stored state. The follow filter chosen on either page is saved on the server. It decides which
 * opportunity numbers the list shows and which the statistics page emits to its web view.
 */
package cc.alvador.chejinjia.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.home.business.BusinessActivity
import cc.alvador.chejinjia.home.business.BusinessStatisticsActivity
import cc.alvador.chejinjia.home.entity.FollowStatusEntity
import cc.alvador.chejinjia.h5.H5TestBase
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.stubserver.StubServer.Companion.SEED_PHONE
import cc.alvador.stubserver.addOpportunity
import cc.alvador.stubserver.home
import cc.alvador.stubserver.opportunityFilterOf
import cc.alvador.stubserver.opportunitySign
import cc.alvador.stubserver.pushSettingOf
import com.kyleduo.switchbutton.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BusinessTest : H5TestBase() {
    /**
     * One day in milliseconds.
     */
    private val day = 24 * 3600_000L

    @Test
    fun opportunitiesByTypeWithTheFollowFilterSignAndPush() {
        signInSeed()
        val now = System.currentTimeMillis()
        // Only this entry passes arrival = 1; the other two are dated one day and three days back.
        val insurance = server.addOpportunity(SEED_PHONE, 320, "川", "A10001", "交强险30天后到期", now, arrival = 1)
        server.addOpportunity(SEED_PHONE, 610, "川", "A10002", "新增违章1条", now - day)
        server.addOpportunity(SEED_PHONE, 670, "川", "A10003", "车主生日", now - 3 * day)

        HomeRoutes.businessRoute().navigate(host())
        val page = next(BusinessActivity::class.java)
        waitFor { page.adapter.data.size == 3 }
        // Entries are grouped by date: today, yesterday, and the label 2天前 for the entry three
        // days back.
        assertEquals(listOf("今日", "昨日", "2天前"), page.adapter.data.map { it.businessDateCategory })
        assertEquals("3", page.findViewById<TextView>(R.id.tvFollowBusinessCount).text)
        // Only the entry with arrival = 1 counts here, while the follow count includes all three.
        assertEquals("1", page.findViewById<TextView>(R.id.tvCameraBusinessCount).text)

        // follow only the insurance opportunities: stored on the server, the list follows it
        page.findViewById<View>(R.id.llTitle).performClick()
        val follow = page.findViewById<RecyclerView>(R.id.recyBusinessFollow)
        // The panel has seven rows; in the statistics test, row 0 chooses every number.
        waitFor { follow.adapter!!.itemCount == 7 }
        follow.rowViews()[1].performClick()     // row 1 = 320
        waitFor { page.findViewById<View>(R.id.btnConfirm).isEnabled }
        page.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { server.opportunityFilterOf(SEED_PHONE) == listOf(320) }
        // The list reloads with the server's filter, leaving only the 320 entry.
        waitFor { page.adapter.data.map { it.businessNumber } == listOf(320) }
        assertEquals("关注商机", page.findViewById<TextView>(R.id.tvBusinessTitle).text)

        // sign the row from its swipe menu
        val list = page.findViewById<RecyclerView>(R.id.rvList)
        // Only rows with a swipe menu contain flRight, so the first such row is used; tapping it
        // signs that opportunity on the server.
        list.rowViews().first { it.findViewById<View>(R.id.flRight) != null }.findViewById<View>(R.id.flRight).performClick()
        waitFor { server.opportunitySign(insurance) == 1 }
        waitFor { list.rowViews().any { it.findViewById<TextView>(R.id.tvSignStatus)?.text == "取消" } }

        // the push switch goes to the server
        page.findViewById<SwitchButton>(R.id.switchMessage).isChecked = false
        // Turning the switch off stores 2 for push type 2 of this phone.
        waitFor { server.pushSettingOf(SEED_PHONE, 2) == 2 }
        // Runs pending main-thread work before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun statisticsPageGetsTheNumbersOfTheChosenFollowFilter() {
        val uid = signInSeed()
        // The filter is written straight into the server state, keyed by the user ID, before the
        // page loads.
        server.run { edit { home.opportunityFilter[uid] = listOf(320) } }
        HomeRoutes.businessRoute().navigate(host())
        val list = next(BusinessActivity::class.java)
        // Once the stored filter has loaded, exactly one type is marked as followed.
        waitFor { rows<FollowStatusEntity>(list.findViewById(R.id.recyBusinessFollow)).count { it.isFollow } == 1 }

        tap(list.findViewById<TitleLayout>(R.id.titleLayout).rightImageView)
        val page = next(BusinessStatisticsActivity::class.java)
        // After load, the statistics page sends the followed numbers as a JSON array.
        loaded(page)
        val shadow = web(page)
        assertEquals("javascript:window.bridge.emit(\"alvadorNecheStatisticsBusinessNumber\", [320])", shadow.lastLoadedUrl)
        assertEquals("关注商机", page.findViewById<TextView>(R.id.tvBusinessTitle).text)

        // the title opens the filter; "all" then confirm sends every number
        tap(page.findViewById(R.id.llTitle))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.flBusinessFollow).visibility)
        // Row 0 chooses all; confirm then sends all six numbers in the list's order, and the panel
        // ends up INVISIBLE.
        page.findViewById<RecyclerView>(R.id.recyBusinessFollow).rowViews()[0].performClick()
        tap(page.findViewById(R.id.btnConfirm))
        assertEquals("javascript:window.bridge.emit(\"alvadorNecheStatisticsBusinessNumber\", [320,310,610,660,670,680])", shadow.lastLoadedUrl)
        assertEquals("全部商机", page.findViewById<TextView>(R.id.tvBusinessTitle).text)
        waitFor { page.findViewById<View>(R.id.flBusinessFollow).visibility == View.INVISIBLE }
    }
}
