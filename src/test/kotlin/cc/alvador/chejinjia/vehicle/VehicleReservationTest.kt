/*
 * Walks the reservation flow of one vehicle: the list page, then the add/modify editor that the
 * list starts for a result, used three times to add, edit and cancel an appointment. Robolectric
 * never launches the editor itself. startEditor takes the intent the list asked to start with
 * request code 100 and builds the editor from it, so each list action must be followed by exactly
 * one startEditor call. Outcomes are checked against the stub server's stored appointments rather
 * than by going back to the list.
 */
package cc.alvador.chejinjia.vehicle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialog
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.vehicle.entity.ReservationEntity
import cc.alvador.chejinjia.vehicle.reservation.AddOrModifyReservationActivity
import cc.alvador.chejinjia.vehicle.reservation.ReservationActivity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.stubserver.Appointment
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.editVehicle
import cc.alvador.stubserver.shopVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

class VehicleReservationTest : VehicleTestBase() {

    /**
     * Collects every view with the given id under v, depth first and including v itself; this is
     * needed where an id occurs more than once in one window, as btnSubmit does once the date
     * picker is open over the editor.
     */
    private fun views(v: View, id: Int): List<View> =
        listOfNotNull(v.takeIf { it.id == id }) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    private fun startEditor(list: ReservationActivity): AddOrModifyReservationActivity {
        val started = shadowOf(list).nextStartedActivityForResult
        // The list must use request code 100 for the editor, so that the editor's result is
        // delivered back to it.
        assertEquals(100, started.requestCode)
        // setup() runs create, start, post-create, resume and visible, so the editor has built its
        // views before it is returned.
        val editor = Robolectric.buildActivity(AddOrModifyReservationActivity::class.java, started.intent).setup().get()
        return editor
    }

    /** List (overdue vs active); add with service, date and note; edit; cancel. */
    @Test
    fun reservationsListAddEditCancel() {
        signIn()
        server.addShopVehicle(phone, "川", "Y00001")
        server.editVehicle(phone, "川", "Y00001") {
            // One appointment is dated three days ago and one five days ahead, giving exactly one
            // overdue entry and one active entry.
            appointments.add(Appointment(9001, 2, "年检", LocalDate.now().minusDays(3).toString(), "过期的"))
            appointments.add(Appointment(9002, 1, "车险", LocalDate.now().plusDays(5).toString(), "续保"))
        }
        val list = open(VehicleRouter.buildReservationRoute("川", "Y00001"), ReservationActivity::class.java)
        waitFor { rows(list).size == 2 }
        // The active reservation comes first with isOvertime 0, and the overdue one second with 1.
        assertEquals(listOf(0 to "续保", 1 to "过期的"), rows(list).map { (it as ReservationEntity).let { r -> r.isOvertime to r.mark } })

        // add: a service is required, then service (first, preselected), today's date and a note
        list.findViewById<TitleLayout>(R.id.titleLayout).rightImageView.performClick(); idle()
        // The title bar's right icon makes the list start the editor; this picks up that request.
        val add = startEditor(list)
        waitFor { requests().last().endsWith("v1/appointments/service") }
        // The extra idle lets the service-list answer reach the editor's views after the request
        // has been seen.
        idle()
        // Submitting with no service chosen must be refused with the toast that asks for one.
        click(add.findViewById(R.id.btnSubmit))
        assertEquals("请选择预约服务", toast())
        click(add.findViewById(R.id.llReservationService))
        // The dialog opens with the first service preselected, so confirming at once picks it; the
        // server later stores "车险" as that choice.
        val choose = add.supportFragmentManager.findFragmentByTag("BottomChooseDialog") as BottomChooseDialog
        click(choose.requireView().findViewById(R.id.btnConfirm))
        // Opens the date picker, whose own btnSubmit joins the editor's in the same window; the
        // depth-first search puts the picker's button last, and it keeps today's date.
        click(add.findViewById(R.id.llReservationTime))
        views(add.window.decorView, R.id.btnSubmit).last().performClick(); idle()
        add.findViewById<EditText>(R.id.etMark).setText("保养到期")
        // A pause so the next btnSubmit tap is not dropped as a repeat within a second of the
        // earlier btnSubmit taps.
        Thread.sleep(1100)
        click(add.findViewById(R.id.btnSubmit))
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The new appointment is appended last in the server's list, after 9001 and 9002.
        val created = server.shopVehicle(phone, "川", "Y00001")!!.appointments.last()
        assertEquals(Triple("车险", LocalDate.now().toString(), "保养到期"), Triple(created.asName, created.time, created.mark))

        // edit the active one, then cancel it
        itemClick(list.findViewById(R.id.rvList), 0)
        // Row 0 is the active 9002 appointment; tapping it starts the same editor for request 100,
        // this time on an existing appointment.
        val edit = startEditor(list)
        waitFor { requests().last().endsWith("v1/appointments/service") }
        idle()
        // Only the note changes; the check below looks the appointment up by id 9002, so it must
        // be updated in place.
        edit.findViewById<EditText>(R.id.etMark).setText("改期续保")
        click(edit.findViewById(R.id.btnSubmit))
        waitFor { edit.isFinishing }
        assertEquals("改期续保", server.shopVehicle(phone, "川", "Y00001")!!.appointments.first { it.id == 9002 }.mark)
        itemClick(list.findViewById(R.id.rvList), 0)
        val cancel = startEditor(list)
        // For an existing appointment the delete button is shown; tapping it removes 9002 from the
        // server's appointments.
        assertEquals(View.VISIBLE, cancel.findViewById<View>(R.id.btnDelete).visibility)
        click(cancel.findViewById(R.id.btnDelete))
        waitFor { cancel.isFinishing }
        assertTrue(server.shopVehicle(phone, "川", "Y00001")!!.appointments.none { it.id == 9002 })
    }
}
