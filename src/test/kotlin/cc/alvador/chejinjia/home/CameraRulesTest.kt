/*
 * Tests two rules of the camera vehicle list: how the customer-type filter narrows it, and what
 * tapping a row does depending on the record's state. Records are seeded on the stub server for
 * the signed-in phone and the page opens through HomeRoutes. Each check waits on the adapter or
 * the server, because loading is asynchronous.
 */
package cc.alvador.chejinjia.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.home.camera.CameraActivity
import cc.alvador.chejinjia.home.camera.ReceptionVehicleDialog
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.stubserver.addCameraRecord
import cc.alvador.stubserver.cameraFilterOf
import cc.alvador.stubserver.enableCamera
import cc.alvador.stubserver.receiveCameraRecord
import org.junit.Assert.assertEquals
import org.junit.Test

class CameraRulesTest : AppTest() {

    private fun open(): CameraActivity {
        HomeRoutes.cameraRoute().navigate(host())
        return next(CameraActivity::class.java)
    }

    /**
     * Opens the filter panel from the title, clicks each row whose name is in customerTypes, and
     * confirms. Choices from earlier calls stay chosen, so successive calls add up.
     */
    private fun filter(page: CameraActivity, vararg customerTypes: String) {
        Thread.sleep(1100)      // one click a second per view (View.throttleClick)
        page.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.performClick()
        // The panel must be visible before its rows are clicked.
        waitFor { page.findViewById<View>(R.id.llFilterLayout).visibility == View.VISIBLE }
        page.findViewById<RecyclerView>(R.id.recyclerViewCustomer).rowViews()
            .filter { it.findViewById<TextView>(R.id.tvName).text in customerTypes }.forEach { it.performClick() }
        page.findViewById<View>(R.id.tvConfirm).performClick()
    }

    @Test
    fun customerTypeFilterOneTypeNarrowsBothTypesMeanAll() {
        signIn()
        server.enableCamera(phone)
        server.addCameraRecord(phone, "川", "A70001", type = 1)
        server.addCameraRecord(phone, "川", "A70002", type = 2)
        val page = open()
        waitFor { page.adapter.data.size == 2 }

        filter(page, "非客户")
        // With only 非客户 chosen, only the type 1 record, A70001, remains.
        waitFor { page.adapter.data.map { it.hphm } == listOf("A70001") }
        filter(page, "客户")        // now both are chosen
        waitFor { page.adapter.data.size == 2 }
        // With both types chosen the list is whole again, and the server holds the later choice
        // first: [2, 1].
        assertEquals(listOf(2, 1), server.cameraFilterOf(phone)!!.customer)
    }

    @Test
    fun aRowOpensByItsStateIncompleteReceivedByMeOrBySomeoneElse() {
        val uid = signIn().uid
        val pages = vehiclePages()
        server.enableCamera(phone)
        val now = System.currentTimeMillis()
        // Creation times one second apart fix the row order, newest first: A70005, then A70004,
        // then A70003.
        val other = server.addCameraRecord(phone, "川", "A70003", createdAt = now - 3000)
        val mine = server.addCameraRecord(phone, "川", "A70004", createdAt = now - 2000)
        // isUse = 0 makes this the incomplete record shown in the first row.
        server.addCameraRecord(phone, "川", "A70005", createdAt = now - 1000, isUse = 0)
        // 99999 is a user ID other than uid, so other is received by someone else and mine by the
        // signed-in user.
        server.receiveCameraRecord(other, "99999")
        server.receiveCameraRecord(mine, uid)
        val page = open()
        waitFor { page.adapter.data.size == 3 }

        val rows = page.findViewById<RecyclerView>(R.id.rvList).rowViews()
        rows[0].performClick()                                   // incomplete: only a message
        waitFor { toast() == "进场车辆信息不完整" }
        rows[1].performClick()                                   // received by me: straight to the vehicle
        // pages lists the full plates whose vehicle page was opened.
        assertEquals(listOf("川A70004"), pages.opened)
        rows[2].performClick()                                   // received by someone else: the record, to see only
        var dialog: ReceptionVehicleDialog? = null
        waitFor { dialog = page.supportFragmentManager.findFragmentByTag("ReceptionVehicleDialog") as? ReceptionVehicleDialog; dialog?.view != null }
        // The dialog offers only viewing: the see button is visible and the receive button is not.
        assertEquals(View.VISIBLE, dialog!!.requireView().findViewById<View>(R.id.btnSeeVehicle2).visibility)
        assertEquals(View.INVISIBLE, dialog!!.requireView().findViewById<View>(R.id.btnReceptionVehicle).visibility)
    }
}
