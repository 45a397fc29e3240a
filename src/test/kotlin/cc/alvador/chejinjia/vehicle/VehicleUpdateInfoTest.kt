/*
 * Covers the vehicle-information update flow: typing a VIN without a licence photo on the update
 * page, confirming the looked-up fields on the confirm page, and saving. byVin drives the first
 * page for a plate already on the stub server and returns both activities. Each test can then fill
 * the confirm page and check what the server stored, what the confirm intent carries, or which
 * event was posted. The confirm page can also be opened directly with a manual route that carries
 * a prepared licence entity.
 */
package cc.alvador.chejinjia.vehicle

import android.widget.EditText
import android.widget.TextView
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.update.ConfirmVehicleInfoActivity
import cc.alvador.chejinjia.vehicle.update.UpdateVehicleInfoActivity
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.addVinRecord
import cc.alvador.stubserver.shopVehicle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class VehicleUpdateInfoTest : VehicleTestBase() {

    private fun byVin(vin: String, isAddVehicle: Boolean, hphm: String): Pair<UpdateVehicleInfoActivity, ConfirmVehicleInfoActivity> {
        // The server's vehicle id, as text, is passed to the route; a plate not on the server
        // gives an empty id.
        val id = server.shopVehicle(phone, "川", hphm)?.id?.toString() ?: ""
        val update = open(VehicleRouter.buildUpdateInfoRoute(isAddVehicle, id, "川", hphm), UpdateVehicleInfoActivity::class.java)
        // Chooses the no-photo branch so the VIN can be typed; btnNext is expected to be enabled
        // once the VIN is set.
        click(update.findViewById(R.id.rbNoVehicleLicensePhoto))
        update.findViewById<EditText>(R.id.etVin).setText(vin)
        assertTrue(update.findViewById<TextView>(R.id.btnNext).isEnabled)
        click(update.findViewById(R.id.btnNext))
        // The update page starts the confirm page and stays open underneath it until the save.
        return update to next(ConfirmVehicleInfoActivity::class.java)
    }

    /** VIN lookup, confirm the licence fields, save the new info; both pages close. */
    @Test
    fun vinLookupConfirmSavesNewInfo() {
        signIn()
        server.addShopVehicle(phone, "川", "V00001")
        // Registers a lookup answer for this VIN, keyed by licence field names; cdrq carries the
        // register date with a time part.
        server.addVinRecord("LSVAA2180E2000001", mapOf("syr" to "张三", "clxh" to "大众FV7161", "fdjh" to "E12345", "cllx" to "小型轿车",
            "syxz" to "非营运", "cdrq" to "2018-05-06 00:00:00", "issueDate" to "2018-05-07 00:00:00"))
        val (update, confirm) = byVin("LSVAA2180E2000001", true, "V00001")
        assertEquals("大众FV7161", confirm.findViewById<EditText>(R.id.etBrandType).text.toString())
        // The register date is shown without its time, so "2018-05-06 00:00:00" becomes
        // "2018-05-06".
        assertEquals("2018-05-06", confirm.findViewById<TextView>(R.id.tvRegisterDate).text.toString())
        assertTrue(confirm.findViewById<TextView>(R.id.btnConfirm).isEnabled)
        // The engine number is edited before confirming, so the saved fdjh must be the edited
        // "E99999", not the looked-up "E12345".
        confirm.findViewById<EditText>(R.id.etEngineNo).setText("E99999")
        click(confirm.findViewById(R.id.btnConfirm))
        // A successful save closes both the confirm page and the update page under it.
        waitFor { confirm.isFinishing && update.isFinishing }
        server.shopVehicle(phone, "川", "V00001")!!.licence.run {
            // The stored licence keeps cdrq in full form with its time part, and stores the VIN
            // under "vin".
            assertEquals(listOf("大众FV7161", "E99999", "2018-05-06 00:00:00", "LSVAA2180E2000001"), listOf(get("clxh"), get("fdjh"), get("cdrq"), get("vin")))
        }
    }

    /** An unknown VIN (1500) goes to manual entry, keeping the add/save flag; required fields gate the button. */
    @Test
    fun unknownVinGoesToManualEntry() {
        signIn()
        server.addShopVehicle(phone, "川", "V00002")
        // take(17) cuts the 18-character string to the 17-character VIN "LSVZZ000000000000", for
        // which no lookup record was added.
        val (_, confirm) = byVin("LSVZZ0000000000000".take(17), true, "V00002")
        // enter_type is expected to be 3 for this case, and the isAddVehicle true given to byVin
        // must be passed on to the confirm intent.
        assertEquals(3, confirm.intent.getIntExtra("enter_type", 0))
        assertTrue(confirm.intent.getBooleanExtra("isAddVehicle", false))
        assertEquals("LSVZZ000000000000", confirm.findViewById<TextView>(R.id.tvVin).text.toString())
        // After a rotation the looked-up VIN still shows.
        val turned = Robolectric.buildActivity(ConfirmVehicleInfoActivity::class.java, confirm.intent).setup().recreate().get()
        assertEquals("LSVZZ000000000000", turned.findViewById<TextView>(R.id.tvVin).text.toString())
        // Filling only the owner leaves other required fields empty, so the button must stay
        // disabled.
        confirm.findViewById<EditText>(R.id.etOwner).setText("张三")
        assertTrue(!confirm.findViewById<TextView>(R.id.btnConfirm).isEnabled)
    }

    /** Not yet added (isAddVehicle false): confirming adds the vehicle; "already added" (1425) counts as added. */
    @Test
    fun confirmAddsVehicleAndTreats1425AsAdded() {
        signIn()
        server.addShopVehicle(phone, "川", "V00003")
        // A plain subscriber collects each AddVehicleEvent posted on the default EventBus; the
        // finally block unregisters it even when an assertion fails.
        val events = ArrayList<AddVehicleEvent>()
        val sub = object { @Subscribe fun on(e: AddVehicleEvent) { events.add(e) } }
        EventBus.getDefault().register(sub)
        try {
            // A prepared licence entity for the manual route; only the owner is left to be typed
            // on the page.
            val info = VehicleLicenseEntity().apply { sf = "川"; hphm = "V00003"; vin = "LSV"; brandType = "b"; engineNo = "e"; type = "t"; registerDate = "2018-01-01 00:00:00" }
            val confirm = open(VehicleRouter.buildManualConfirmInfoRoute(false, info), ConfirmVehicleInfoActivity::class.java)
            confirm.findViewById<EditText>(R.id.etOwner).setText("张三")
            click(confirm.findViewById(R.id.btnConfirm))
            waitFor { confirm.isFinishing }
            // single() requires exactly one event, so a second post would fail; V00003 already
            // exists on the stub server, which checks that the already-added answer still yields
            // that plate's event.
            assertEquals("V00003", events.single().vehicle.hphm)
        } finally {
            EventBus.getDefault().unregister(sub)
        }
    }
}
