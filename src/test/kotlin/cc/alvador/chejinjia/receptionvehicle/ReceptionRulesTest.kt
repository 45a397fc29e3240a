/*
 * Checks the validation and navigation rules of the reception forms and the mileage page, each
 * opened through the route the app uses. Validation messages arrive as toasts and are read one
 * save at a time. The order of checks inside each form therefore decides which message is
 * expected. Server state is read afterwards to show that nothing was stored while input was
 * invalid. prompt answers the confirmation dialogs for leaving a form or deleting a contact.
 */
package cc.alvador.chejinjia.receptionvehicle

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.provider.IReceptionVehicleService
import cc.alvador.chejinjia.receptionvehicle.driver.ContactActivity
import cc.alvador.chejinjia.receptionvehicle.driver.OwnerActivity
import cc.alvador.chejinjia.receptionvehicle.driver.OwnerAndContactActivity
import cc.alvador.chejinjia.receptionvehicle.entity.OwnerEntity
import cc.alvador.chejinjia.receptionvehicle.mileage.MileageAndMaintenanceActivity
import cc.alvador.chejinjia.receptionvehicle.route.VehicleRoutes
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.MileageRecord
import cc.alvador.stubserver.addReceptionContact
import cc.alvador.stubserver.addReceptionOwner
import cc.alvador.stubserver.editVehicle
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the reception forms and the mileage page rest on. */
class ReceptionRulesTest : ReceptionTest() {

    private val service get() = Router.getService(IReceptionVehicleService::class.java)!!

    /** The owner form in add mode, as the owner page's empty row opens it. */
    private fun addOwnerForm(hphm: String): OwnerActivity {
        VehicleRoutes.ownerRoute("川", hphm, OwnerEntity(), true).navigate(app)
        return nextController(OwnerActivity::class.java).get()
    }

    private fun OwnerActivity.fill(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    @Test
    fun ownerFormChecksPersonAndCompanyInputBeforeSaving() {
        signIn()
        val form = addOwnerForm("B10001")
        form.fill(R.id.etOwnerName, "Tom1")
        tap(form, R.id.tvSaveOne)
        // The name check comes first: a digit in the name is rejected before the ID is looked at.
        assertEquals("只能是中文或英文", toast())
        form.fill(R.id.etOwnerName, "张三")
        form.fill(R.id.etIDCard, "51010419900101")
        tap(form, R.id.tvSaveOne)
        // A 14-digit ID is rejected.
        assertEquals("请填写正确的身份证号", toast())

        // Switching to company swaps the ID field for the social code field.
        tap(form, R.id.tvChoiceCompany)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.clSocialCode).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.clIDCard).visibility)
        form.fill(R.id.etSocialCode, "91510100MA6123456")
        tap(form, R.id.tvSaveOne)
        // With a 17-character code and no company name, the missing name is reported first; once
        // the name is filled, a length of 18 is demanded.
        assertEquals("公司名称不能为空", toast())
        form.fill(R.id.etCompanyName, "成都某某汽修有限公司")
        tap(form, R.id.tvSaveOne)
        assertEquals("统一社会信用代码为18位", toast())
        // None of the rejected saves reached the server.
        assertNull(server.editVehicle(phone, "川", "B10001") { owner })

        form.fill(R.id.etSocialCode, "91510100MA61234567")
        tap(form, R.id.tvSaveOne)
        waitFor { form.isFinishing }
        val owner = server.editVehicle(phone, "川", "B10001") { owner!! }
        // A company is stored with certType 0 and its code in idCert.
        assertEquals(listOf("成都某某汽修有限公司", "91510100MA61234567", 0), listOf(owner.name, owner.idCert, owner.certType))
    }

    @Test
    fun aMaskedIdLeftUnchangedIsSentAsMinusOneAndKept() {
        signIn()
        server.addReceptionOwner(phone, "川", "B20002", "张三", "510104199001011234")
        service.toReceptionPage("川", "B20002", null).navigate(app)
        val page = nextController(OwnerAndContactActivity::class.java).get()
        waitFor { page.text(R.id.tvPersonOwner) == "张三" }
        tap(page, R.id.clPersonOwner)
        val form = nextController(OwnerActivity::class.java).get()
        // The form opens with the masked ID, keeping the first three and last four digits.
        assertEquals("510***********1234", form.findViewById<EditText>(R.id.etIDCard).text.toString())
        form.fill(R.id.etOwnerName, "张三丰")
        tap(form, R.id.tvSaveOne)
        waitFor { form.isFinishing }
        assertEquals("修改成功", toast())
        val owner = server.editVehicle(phone, "川", "B20002") { owner!! }
        // Leaving the mask untouched keeps the full ID on the server, while the name change is
        // saved.
        assertEquals("张三丰" to "510104199001011234", owner.name to owner.idCert)
        waitFor { page.text(R.id.tvPersonOwner) == "张三丰" }
    }

    @Test
    fun leavingAFormWithChangesAsksFirst() {
        signIn()
        val untouched = addOwnerForm("B30003")
        // A form with no changes closes straight away.
        tap(untouched, R.id.ivBack)
        assertTrue(untouched.isFinishing)

        val form = addOwnerForm("B30003")
        form.fill(R.id.etOwnerName, "张三")
        // Once the form has input, both the back key and the back button ask first. Declining
        // keeps the form open; confirming closes it without saving.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        prompt(form, positive = false)
        assertFalse(form.isFinishing)
        tap(form, R.id.ivBack)
        prompt(form, positive = true)
        assertTrue(form.isFinishing)
        assertNull(server.editVehicle(phone, "川", "B30003") { owner })
    }

    @Test
    fun theIsOwnerSwitchIsOfferedOnlyForAPersonOwnerWithoutAnOwnerContact() {
        signIn()
        fun switchOnNewContact(hphm: String): Int {
            service.toReceptionPage("川", hphm, null).navigate(app)
            val page = nextController(OwnerAndContactActivity::class.java).get()
            waitFor { page.findViewById<View>(R.id.clShowOne).visibility == View.VISIBLE }
            tap(page, R.id.flContactInfoItem)
            return nextController(ContactActivity::class.java).get().findViewById<View>(R.id.isOwnerOpenSwitchBtn).visibility
        }
        server.addReceptionOwner(phone, "川", "B40001", "成都某某汽修有限公司", "91510100MA61234567", certType = 0)
        // A company owner, so no switch is offered.
        assertEquals(View.GONE, switchOnNewContact("B40001"))
        server.addReceptionOwner(phone, "川", "B40002", "张三", "510104199001011234")
        server.addReceptionContact(phone, "川", "B40002", "张三", "13900001111", isOwner = 1)
        // A person owner, but a contact is already marked as owner, so no switch is offered.
        assertEquals(View.GONE, switchOnNewContact("B40002"))
        server.addReceptionOwner(phone, "川", "B40003", "张三", "510104199001011234")
        // Only a person owner with no owner contact offers the switch.
        assertEquals(View.VISIBLE, switchOnNewContact("B40003"))
    }

    @Test
    fun aContactIsDeletedAfterTheConfirmation() {
        signIn()
        server.addReceptionContact(phone, "川", "B50005", "李四", "13900001111", province = "四川省", city = "成都市", area = "武侯区")
        service.toReceptionPage("川", "B50005", null).navigate(app)
        val page = nextController(OwnerAndContactActivity::class.java).get()
        val list = page.findViewById<RecyclerView>(R.id.rvContactList)
        waitFor { rows<Any>(list).size == 1 }
        // The list joins the address parts without spaces, while the form joins them with spaces.
        assertEquals("四川省成都市武侯区", row(list, 0).findViewById<android.widget.TextView>(R.id.tvAddressDetails).text.toString())
        row(list, 0).performClick()
        val form = nextController(ContactActivity::class.java).get()
        assertEquals("四川省 成都市 武侯区", form.text(R.id.etPleaseChoice))
        // Deleting asks first; on confirmation the contact is removed and the page falls back to
        // its empty contact row.
        tap(form, R.id.tvDelete)
        prompt(form, positive = true)
        waitFor { form.isFinishing }
        assertEquals("删除成功", toast())
        assertTrue(server.editVehicle(phone, "川", "B50005") { contacts.isEmpty() })
        waitFor { page.findViewById<View>(R.id.flContactInfoEmpty).visibility == View.VISIBLE }
    }

    @Test
    fun mileageRules() {
        signIn()
        val now = System.currentTimeMillis() / 1000
        // the newest record is already due: no current record on top, it goes to the history
        server.editVehicle(phone, "川", "B60006") { mileages.add(MileageRecord(5000, 10000, now - 86400, now - 86400 * 200, "王测试")) }
        VehicleRoutes.mileageAndMaintenanceRoute("川", "B60006", cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity(), true).navigate(app)
        val a = nextController(MileageAndMaintenanceActivity::class.java).get()
        waitFor { rows<Any>(a.findViewById(R.id.recycleList)).size == 1 }
        assertEquals("", a.text(R.id.tvCurrentMileage))
        // With no current record on top, the down arrow stays visible.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivDownArrow).visibility)

        // an empty box opens the add dialog
        tap(a, R.id.flCurrentMileage)
        waitFor { a.supportFragmentManager.findFragmentByTag("AddMileageAndMaintenanceDialog")?.view != null }
        val dialog = a.supportFragmentManager.findFragmentByTag("AddMileageAndMaintenanceDialog")!!.requireView()
        // Fills both mileages, taps save and returns the toast, so each call reads the message for
        // that input.
        fun save(current: String, next: String): String? {
            dialog.findViewById<EditText>(R.id.etCurrentMileage).setText(current)
            dialog.findViewById<EditText>(R.id.etNextMaintenanceMileage).setText(next)
            tap(dialog.findViewById<View>(R.id.btnSaveInfo))
            return toast()
        }
        // Checks run in order: a zero current mileage, then a missing date, then the next mileage.
        // The date must therefore be picked before the last case.
        assertEquals("当前里程不能为0", save("0", "5000"))
        assertEquals("请选择下次保养时间", save("5000", "9000"))
        // the date runs from tomorrow to ten years on
        tap(dialog.findViewById<View>(R.id.flNextMaintenanceTime))
        val tomorrow = LocalDate.now().plusDays(1)
        val years = pickerWheels()[0].displayedValues
        // The year wheel starts at tomorrow's year and ends ten years later.
        assertEquals(listOf(tomorrow.year.toString(), (tomorrow.year + 10).toString()), listOf(years.first(), years.last()))
        submitPicker()
        // Equal mileages are rejected, so the next mileage must be strictly greater.
        assertEquals("下次保养里程须大于当前里程", save("5000", "5000"))
        // No rejected save was stored; only the seeded record remains.
        assertEquals(1, server.editVehicle(phone, "川", "B60006") { mileages.size })
    }
}
