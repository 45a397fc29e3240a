/*
 * Tests the camera vehicle list end to end against the stub server. It seeds camera passes and a
 * shop vehicle, opens the page and checks the summary numbers. It then receives a vehicle through
 * the record dialog, and saves a business filter and a push setting that the server must hold.
 * Every step waits on the adapter or the server, since each action goes through asynchronous
 * requests.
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
import cc.alvador.stubserver.StubServer.Companion.SEED_PHONE
import cc.alvador.stubserver.addCameraRecord
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.cameraFilterOf
import cc.alvador.stubserver.cameraReceptionOf
import cc.alvador.stubserver.enableCamera
import cc.alvador.stubserver.pushSettingOf
import com.kyleduo.switchbutton.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Test

class CameraTest : AppTest() {

    /**
     * Measures and lays out the list on a tall fixed size so a child view exists for each row,
     * then returns the children in order.
     */
    private fun RecyclerView.rowViews(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun vehiclesSeenByTheCameraFilteredOnTheServerAndReceived() {
        val uid = signInSeed()
        server.enableCamera(SEED_PHONE)
        val now = System.currentTimeMillis()
        server.addCameraRecord(SEED_PHONE, "川", "A20001", type = 1, niches = listOf(320), createdAt = now - 3000)
        server.addCameraRecord(SEED_PHONE, "川", "A20002", niches = listOf(610), contacted = true, createdAt = now - 2000)
        // A second pass of the same plate; as the newest it is row 0 and is the record received
        // below.
        val again = server.addCameraRecord(SEED_PHONE, "川", "A20002", niches = listOf(610), contacted = true, createdAt = now - 1000)
        server.addShopVehicle(SEED_PHONE, "川", "A20002")

        HomeRoutes.cameraRoute().navigate(host())
        val page = next(CameraActivity::class.java)
        waitFor { page.adapter.data.size == 3 }
        // Three passes of two plates give two vehicles entered and 1.5 passes each; none has been
        // received yet, hence 0.0%.
        assertEquals("2", page.findViewById<TextView>(R.id.tvVehicleEnterCount).text)
        assertEquals("0.0%", page.findViewById<TextView>(R.id.tvReceptionVehicleRate).text)
        assertEquals("1.5", page.findViewById<TextView>(R.id.tvVehicleEnterFrequency).text)

        // the newest pass of an added vehicle: the record dialog receives it
        val list = page.findViewById<RecyclerView>(R.id.rvList)
        list.rowViews()[0].performClick()
        var dialog: ReceptionVehicleDialog? = null
        waitFor { dialog = page.supportFragmentManager.findFragmentByTag("ReceptionVehicleDialog") as? ReceptionVehicleDialog; dialog?.view != null }
        val button = dialog!!.requireView().findViewById<TextView>(R.id.btnReceptionVehicle)
        assertEquals("立即接车", button.text)
        button.performClick()
        // Receiving stores the signed-in user ID on that record, and the list row then shows it as
        // received.
        waitFor { server.cameraReceptionOf(again) == uid }
        waitFor { page.adapter.data[0].isReception == 1 }

        // the filter panel: business "车险" only, saved on the server, the list follows it
        page.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.performClick()
        val business = page.findViewById<RecyclerView>(R.id.recyclerViewBusiness)
        waitFor { page.findViewById<View>(R.id.llFilterLayout).visibility == View.VISIBLE }
        business.rowViews().first { it.findViewById<TextView>(R.id.tvName).text == "车险" }.performClick()
        page.findViewById<View>(R.id.tvConfirm).performClick()
        // Choosing 车险 saves the niche filter [320], which only A20001 carries.
        waitFor { server.cameraFilterOf(SEED_PHONE)?.niche == listOf(320) }
        waitFor { page.adapter.data.map { it.hphm } == listOf("A20001") }
        // A filtered list changes the title text.
        assertEquals("进场车辆(筛选)", page.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.text)

        // the panel's push switch goes to the server
        page.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.performClick()
        page.findViewById<SwitchButton>(R.id.switchMessage).isChecked = false
        // Switching off stores 2 for push type 1; the business page uses type 2.
        waitFor { server.pushSettingOf(SEED_PHONE, 1) == 2 }
    }
}
