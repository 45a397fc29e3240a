/*
 * Walks the vehicle reception screens in the order the app opens them. These are the overview from
 * IReceptionVehicleService, the owner-and-contact page, its owner and contact forms, and the
 * mileage page. Each test seeds the server for the signed-in phone, starts a screen through the
 * service and waits for its asynchronous load. It then asserts on text, visibility and what the
 * server stored. Several checks rely on a screen reloading after a change: on resume, on
 * ReceptionEvents.changeDataEvent, or after a form finishes. Masked IDs keep their first three and
 * last four characters.
 */
package cc.alvador.chejinjia.receptionvehicle

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.provider.IReceptionVehicleService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.receptionvehicle.driver.ContactActivity
import cc.alvador.chejinjia.receptionvehicle.driver.OwnerActivity
import cc.alvador.chejinjia.receptionvehicle.driver.OwnerAndContactActivity
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.chejinjia.receptionvehicle.mileage.MileageAndMaintenanceActivity
import cc.alvador.chejinjia.vehicle.entity.VehicleDriverContactEntity
import cc.alvador.chejinjia.vehicle.index.VehicleIndexActivity
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.MileageRecord
import cc.alvador.stubserver.addReceptionContact
import cc.alvador.stubserver.addReceptionOwner
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.editVehicle
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The reception flow's screens, each started as the app starts it (IReceptionVehicleService, then the pages' own taps). */
class ReceptionFlowTest : ReceptionTest() {

    /**
     * A getter, so the service is looked up on every use.
     */
    private val service get() = Router.getService(IReceptionVehicleService::class.java)!!
    /**
     * Epoch seconds, so 86400 is one day in the mileage records below.
     */
    private val now get() = System.currentTimeMillis() / 1000

    @Test
    fun overviewShowsCompletenessReloadsOnReturnAndCloseEndsTheFlow() {
        signIn()
        server.addReceptionOwner(phone, "川", "A10001", "张三", "510104199001011234")
        server.addReceptionContact(phone, "川", "A10001", "李四", "13900001111")
        service.toReceptionList("川", "A10001").navigate(app)
        val c = nextController(ReceptionVehicleActivity::class.java)
        val a = c.get()
        waitFor { a.text(R.id.tvMileageAndMaintenanceInfo).isNotEmpty() }
        // The plate is shown with a middle dot after its first character: A10001 becomes A·10001
        // behind the province.
        assertEquals("川A·10001", a.text(R.id.tvPlateNo))
        assertEquals("已完善", a.text(R.id.tvVehicleOwnerAndContactInfo))
        // Owner and contact are complete, while a vehicle with no mileage records is missing three
        // mileage items and one insurance item.
        assertEquals("缺3项信息", a.text(R.id.tvMileageAndMaintenanceInfo))
        assertEquals("缺1项信息", a.text(R.id.tvVehicleInsuranceInfo))

        // A record whose next maintenance is 30 days ahead completes the mileage section; pausing
        // and resuming the overview makes it reload.
        server.editVehicle(phone, "川", "A10001") { mileages.add(MileageRecord(1000, 6000, now + 86400 * 30, now, "王测试")) }
        c.pause().resume()
        waitFor { a.text(R.id.tvMileageAndMaintenanceInfo) == "已完善" }

        more(a)
        waitFor { a.supportFragmentManager.findFragmentByTag("ReceptionVehicleDescriptionDialog")?.isAdded == true }

        // The overview is stopped, as happens when the owner page covers it.
        tap(a, R.id.flVehicleOwnerAndContactInfo)
        c.pause().stop()
        val owner = nextController(OwnerAndContactActivity::class.java).get()
        close(owner)
        assertTrue(owner.isFinishing)
        // Closing the owner page ends the whole flow, so the overview finishes as soon as it comes
        // back.
        c.restart().resume()
        assertTrue(a.isFinishing)
    }

    @Test
    fun ownerCardAndContactsWithTheOwnerBadgeReloadAfterAChange() {
        signIn()
        // certType 0 marks the owner as a company, so the company card is shown instead of the
        // person card.
        server.addReceptionOwner(phone, "川", "A20002", "成都某某汽修有限公司", "91510100MA61234567", certType = 0)
        server.addReceptionContact(phone, "川", "A20002", "李四", "13900001111")
        server.addReceptionContact(phone, "川", "A20002", "王五", "13900002222", isOwner = 1)
        service.toReceptionPage("川", "A20002", null).navigate(app)
        val a = nextController(OwnerAndContactActivity::class.java).get()
        val list = a.findViewById<RecyclerView>(R.id.rvContactList)
        waitFor { rows<Any>(list).size == 2 }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.clCompanyOwner).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.clPersonOwner).visibility)
        assertEquals("公司", a.text(R.id.tvOwnerTag))
        assertEquals("成都某某汽修有限公司", a.text(R.id.tvCompanyName))
        // The 18-character code is shown as its first three and last four characters around eleven
        // asterisks.
        assertEquals("915***********4567", a.text(R.id.tvSocialCode))
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.tvOwner).visibility)
        // Only the contact added with isOwner = 1 carries the owner badge.
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.tvOwner).visibility)

        server.addReceptionContact(phone, "川", "A20002", "赵六", "13900003333")
        // Posting the change event makes the page reload, which picks up the third contact.
        ReceptionEvents.changeDataEvent().post(true)
        waitFor { rows<Any>(list).size == 3 }
    }

    @Test
    fun ownerFormAddsAPersonOwner() {
        signIn()
        service.toReceptionPage("川", "A30003", null).navigate(app)
        val page = nextController(OwnerAndContactActivity::class.java).get()
        // Waiting for clShowOne ensures the load has finished before the owner row is tapped.
        waitFor { page.findViewById<View>(R.id.clShowOne).visibility == View.VISIBLE }
        tap(page, R.id.flOwnerItem)
        val form = nextController(OwnerActivity::class.java).get()
        form.findViewById<EditText>(R.id.etOwnerName).setText("王五")
        form.findViewById<EditText>(R.id.etIDCard).setText("110105194912310021")
        tap(form, R.id.tvSaveOne)
        waitFor { form.isFinishing }
        assertEquals("保存成功", toast())
        val owner = server.editVehicle(phone, "川", "A30003") { owner!! }
        // A person owner is stored with certType 1, against 0 for a company.
        assertEquals(listOf("王五", "110105194912310021", 1), listOf(owner.name, owner.idCert, owner.certType))
        waitFor { page.text(R.id.tvPersonOwner) == "王五" }
        // The page reloads after the form finishes and shows the ID masked.
        assertEquals("110***********0021", page.text(R.id.tvPersonDCard))
    }

    @Test
    fun contactFormSavesNamePhoneAddressFromThePicker() {
        signIn()
        server.addShopVehicle(phone, "川", "A40004")
        server.addReceptionOwner(phone, "川", "A40004", "张三", "510104199001011234")
        service.toReceptionPage("川", "A40004", null).navigate(app)
        val page = nextController(OwnerAndContactActivity::class.java).get()
        waitFor { page.findViewById<View>(R.id.flContactInfoEmpty).visibility == View.VISIBLE && page.text(R.id.tvPersonOwner) == "张三" }
        tap(page, R.id.flContactInfoItem)
        val form = nextController(ContactActivity::class.java).get()
        // a person owner and no contact marked as owner yet: the switch is offered
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.isOwnerOpenSwitchBtn).visibility)
        form.findViewById<EditText>(R.id.etName).setText("李四")
        form.findViewById<EditText>(R.id.etPhone).setText("13900001111")
        tap(form, R.id.etPleaseChoice)
        // the shipped address data reaches the picker's wheels
        waitFor { pickerWheels().first().displayedValues != null }
        submitPicker()
        // The picker's default selection is shown joined by spaces but saved as three separate
        // fields.
        assertEquals("北京市 北京市 东城区", form.text(R.id.etPleaseChoice))
        form.findViewById<EditText>(R.id.etAddressDetails).setText("东直门1号")
        tap(form, R.id.tvSaveOne)
        waitFor { form.isFinishing }
        // A contact saved with the switch left alone has isOwner 0.
        val contact = server.editVehicle(phone, "川", "A40004") { contacts.single() }
        assertEquals(listOf("李四", "13900001111", "北京市", "北京市", "东城区", "东直门1号", 0),
            listOf(contact.name, contact.phone, contact.province, contact.city, contact.area, contact.address, contact.isOwner))
        waitFor { rows<Any>(page.findViewById(R.id.rvContactList)).size == 1 }

        // the vehicle has one record of its people: 联系车主 offers the contact just added
        Router.getService(IVehicleService::class.java)!!.toVehicleList("川", "A40004", "", false).navigate(app)
        val home = nextController(VehicleIndexActivity::class.java).get()
        waitFor { home.vehicleIndexEntity != null }
        tap(home, R.id.tvCallDriver)
        waitFor { home.callDialog.isAdded }
        // The call dialog lists the phone of the contact just added.
        assertEquals(listOf("13900001111"), rows<VehicleDriverContactEntity>(home.callDialog.requireView().findViewById(R.id.rvList)).map { it.phone })
    }

    @Test
    fun mileageShowsTheCurrentRecordAndHistoryAndAddsARecord() {
        signIn()
        server.editVehicle(phone, "川", "A50005") {
            // The first record's next maintenance is 60 days ahead, which makes it current; the
            // older, past-due record is the only history row.
            mileages.add(MileageRecord(10000, 15000, now + 86400 * 60, now - 86400, "王测试"))
            mileages.add(MileageRecord(5000, 10000, now - 86400 * 100, now - 86400 * 200, "王测试"))
        }
        service.toReceptionEdit("川", "A50005", null).navigate(app)
        val a = nextController(MileageAndMaintenanceActivity::class.java).get()
        val history = a.findViewById<RecyclerView>(R.id.recycleList)
        waitFor { a.text(R.id.tvCurrentMileage) == "10000" }
        assertEquals("15000", a.text(R.id.tvNextMaintenanceMileage))
        assertEquals(1, rows<Any>(history).size)

        tap(a, R.id.btnAddCurrentMileage)
        waitFor { a.supportFragmentManager.findFragmentByTag("AddMileageAndMaintenanceDialog")?.view != null }
        val dialog = a.supportFragmentManager.findFragmentByTag("AddMileageAndMaintenanceDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.etCurrentMileage).setText("20000")
        dialog.findViewById<EditText>(R.id.etNextMaintenanceMileage).setText("25000")
        // The date picker's default is tomorrow, which the formatted date below confirms.
        tap(dialog.findViewById<View>(R.id.flNextMaintenanceTime))
        submitPicker()
        val tomorrow = LocalDate.now().plusDays(1).toString("yyyy-MM-dd")
        assertEquals(tomorrow, dialog.findViewById<android.widget.TextView>(R.id.tvNextMaintenanceTime).text.toString())
        tap(dialog.findViewById<View>(R.id.btnSaveInfo))
        waitFor { a.text(R.id.tvCurrentMileage) == "20000" }
        assertEquals(tomorrow, a.text(R.id.tvNextMaintenanceTime))
        // The new record becomes current and the previous one joins the history, giving two rows;
        // the server keeps the newest first.
        assertEquals(2, rows<Any>(history).size)
        val saved = server.editVehicle(phone, "川", "A50005") { mileages.first() }
        assertEquals(listOf(20000, 25000), listOf(saved.currentMileage, saved.nextMileage))
        // Runs the main looper's pending tasks before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
