/*
 * Opens the vehicle insurance page through its route and checks that the H5 page receives the
 * province and plate under the name alvadorData. It also checks that its close button finishes the
 * page and fires ReceptionEvents.closeEvent.
 */
package cc.alvador.chejinjia.receptionvehicle

import android.view.View
import androidx.lifecycle.Observer
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.h5.H5TestBase
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.chejinjia.receptionvehicle.insurance.VehicleInsuranceInfoActivity
import cc.alvador.chejinjia.receptionvehicle.route.VehicleRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InsurancePageTest : H5TestBase() {
    @Test
    fun theInsurancePageGetsThePlateAndItsCloseEndsTheFlow() {
        signIn()
        VehicleRoutes.vehicleInsuranceRoute("川", "A12345", true).navigate(app)
        val page = next(VehicleInsuranceInfoActivity::class.java)
        loaded(page)
        val (name, data) = emitted(page)!!
        assertEquals("alvadorData", name)
        assertEquals("川" to "A12345", data.getString("sf") to data.getString("hphm"))

        var closed = false
        ReceptionEvents.closeEvent().observe(page, Observer { closed = true })
        // The close button sits inside the rightMenu view, so it is looked up there.
        tap(page.findViewById<View>(R.id.rightMenu).findViewById(R.id.ibMiniProgramClose))
        assertTrue(closed && page.isFinishing)
    }
}
