/*
 * Checks the search dialog's rules: local plate validation before any request, and a history that
 * caps its length, keeps its order across dialogs and is kept per user. `open` shows the dialog
 * through the search service and returns its root view. `search` sets the field text directly,
 * without the keyboards, and clicks search after the one-second throttle.
 */
package cc.alvador.chejinjia.search

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.SearchHistoryAdapter
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.home.host
import cc.alvador.chejinjia.home.signInSeed
import cc.alvador.chejinjia.search.history.HistoryStore
import cc.alvador.chejinjia.search.history.VehicleHistory
import cc.alvador.chejinjia.search.vehicle.SelectableVehicle
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.addKnownVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.recyclerview.widget.RecyclerView

class SearchRulesTest : AppTest() {

    private fun open(activity: FragmentActivity = host()): View {
        Router.getService(ISearchService::class.java)!!.getSearchFragment(activity).showDialog(activity.supportFragmentManager)
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is SearchVehicleDialog }?.view != null }
        return activity.supportFragmentManager.fragments.first { it is SearchVehicleDialog }.requireView()
    }

    private fun search(view: View, plate: String) {
        Thread.sleep(1100)      // one click a second per view (View.throttleClick)
        view.findViewById<EditText>(R.id.etPlateNumber).setText(plate)
        view.findViewById<View>(R.id.btnSearch).performClick()
    }

    @Test
    fun plateCheckRefusesShortAllDigitAllLetterAndFourLetterPlatesWithoutSearching() {
        signInSeed()
        val view = open()
        // The request count before the searches, so only requests made during this test are
        // checked.
        val sent = server.requests.size
        // Each bad plate shows its own toast. The dialog stays on the input panel and no vehicle
        // search request goes to the server.
        mapOf("A1234" to "车牌号为6位或7位", "123456" to "车牌号不能都为数字", "ABCDEF" to "车牌号不能都为字母",
            "ABCD12" to "车牌号错误，请重新输入").forEach { (plate, message) ->
            search(view, plate)
            waitFor { toast() == message }
        }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutInput).visibility)
        assertTrue(server.requests.drop(sent).none { it.contains("v1/vehicle/search") })
    }

    @Test
    fun historyShowsTheNineNewestKeepsEarlierPlatesAcrossDialogsAndIsPerUser() {
        signInSeed()
        // Stores 11 entries, A60001 to A60011, in that order, before the dialog opens.
        HistoryStore.saveHistory(VehicleHistory().apply {
            (1..11).forEach { n -> items.add(SelectableVehicle().apply { sf = "川"; hphm = "A600%02d".format(n) }) }
        })
        server.addKnownVehicle("川", "A60099")
        val view = open()
        search(view, "A60099")
        waitFor { view.findViewById<View>(R.id.layoutNotYetAdded).visibility == View.VISIBLE }
        // Waits out the throttle before back, which was clicked moments before.
        Thread.sleep(1100)
        view.findViewById<View>(R.id.ivVehicleBack).performClick()
        view.findViewById<View>(R.id.tvHistory).performClick()
        waitFor { view.findViewById<View>(R.id.layoutHistory).visibility == View.VISIBLE }
        val shown = (view.findViewById<RecyclerView>(R.id.rvHistory).adapter as SearchHistoryAdapter).data.map { it.hphm }
        // Nine rows show: the new plate first, then the first eight stored entries in their saved
        // order.
        assertEquals(listOf("A60099") + (1..8).map { "A600%02d".format(it) }, shown)

        server.addUser("13900000001", "123456")
        // A second user signed in on the same device sees an empty history.
        signInSeed("13900000001")
        val otherView = open()
        otherView.findViewById<View>(R.id.tvHistory).performClick()
        waitFor { otherView.findViewById<View>(R.id.layoutHistory).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, otherView.findViewById<View>(R.id.tvEmpty).visibility)
    }
}
