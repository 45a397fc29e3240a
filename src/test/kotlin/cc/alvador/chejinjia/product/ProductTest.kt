/*
 * Drives the product pages through IProductService.toProductPage and the driving licence query
 * screen in Robolectric. It checks which service codes open an H5 page, which return a native
 * route, and which first show a PayConfirmDialog. Each test signs in and seeds the server for the
 * account's phone, then navigates as the app does. It waits with waitFor for asynchronous loads
 * before asserting on views, toasts or server state. The recorder from fakeH5 and the list of
 * navigators are counted together, which shows whether a tap opened anything at all.
 */
package cc.alvador.chejinjia.product

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.provider.IProductService
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.product.drivinglicense.DrivingLicenseQueryActivity
import cc.alvador.chejinjia.product.provider.PayConfirmDialog
import cc.alvador.chejinjia.product.route.ProductRouter
import cc.alvador.chejinjia.receptionvehicle.ReceptionTest
import cc.alvador.chejinjia.user.balance.AccountActivity
import cc.alvador.chejinjia.user.entity.PayRecord
import cc.alvador.chejinjia.user.route.UserRoutes
import cc.alvador.chejinjia.vehicle.index.VehicleIndexActivity
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.view.FragmentSwitcher
import cc.alvador.stubserver.addLicenseDriver
import cc.alvador.stubserver.addPayRecord
import cc.alvador.stubserver.setShopServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Product pages as the vehicle home's service grid opens them (IProductService.toProductPage), and the licence query. */
class ProductTest : ReceptionTest() {

    /**
     * Built lazily once per test instance to give toProductPage a fragment manager; JUnit makes a
     * fresh instance for each test, so no host is shared between tests.
     */
    private val host by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Always passes province 川 and the same fixed arguments, varying only the code and plate; the
     * callback gets a navigator only for codes that open something.
     */
    private fun open(code: Int, hphm: String, then: (RouteNavigator) -> Unit) = Router.getService(IProductService::class.java)!!
        .toProductPage(host.supportFragmentManager, code, "川", hphm, "", "10", "20", "vehicleIndex", callback = then)

    /**
     * Dialogs are added asynchronously, and requireView would throw before the fragment has a
     * view, so it waits first; pass the activity whose fragment manager shows the dialog.
     */
    private fun confirmDialog(a: FragmentActivity = host): View {
        waitFor { a.supportFragmentManager.findFragmentByTag(PayConfirmDialog::class.java.name)?.view != null }
        return a.supportFragmentManager.findFragmentByTag(PayConfirmDialog::class.java.name)!!.requireView()
    }

    @Test
    fun eachServiceCodeOpensItsPageAndThePaidOnesAskFirst() {
        signIn()
        val h5 = fakeH5()
        val opened = ArrayList<RouteNavigator>()
        // Eight codes go in, but seven URLs and seven navigators come out: one code opens neither
        // an H5 page nor the callback.
        listOf(320, 310, 313, 610, 660, 620, 641, 999).forEach { open(it, "C70007") { nav -> opened.add(nav) } }
        assertEquals(listOf("alvadorInsurance/", "nativeNianjian/#/analysis", "nativeNianjianOrder/#/stationList", "weizhang/",
            "yanbao/", "guzhi/", "serviceOf4S/"), h5.asked.map { it.url })
        // The first request carries the province and plate as JSON in its title field.
        assertEquals("{\"sf\":\"川\",\"hphm\":\"C70007\"}", h5.asked[0].title)
        assertEquals(7, opened.size)

        // This code yields a native route to the licence query with the plate in its extras,
        // instead of an H5 page; opened now holds 8.
        open(680, "C70007") { opened.add(it) }
        assertEquals("/product/drivingLicenseQuery", opened.last().path)
        assertEquals("C70007", opened.last().extras.getString("hphm"))

        // a shop given the 630 service: its vehicle home opens the confirmation with the price the server quotes
        server.setShopServices(phone, listOf(Triple(630, true, true)))
        // The service grid is only read after vehicleIndexEntity has loaded, otherwise row 0 would
        // not exist yet.
        Router.getService(IVehicleService::class.java)!!.toVehicleList("川", "C70007", "", false).navigate(host)
        val home = nextController(VehicleIndexActivity::class.java).get()
        waitFor { home.vehicleIndexEntity != null }
        tap(row(home.findViewById(R.id.rvService), 0))
        val mortgage = confirmDialog(home)
        assertTrue(mortgage.findViewById<TextView>(R.id.tvDesc).text.contains("查询费10.00元"))
        // Confirming sends the app to the H5 page, the eighth request in h5.asked.
        tap(mortgage.findViewById(R.id.btnQuery))
        assertEquals("diya/", h5.asked.last().url)

        // Cancelling this confirmation opens nothing: opened stays at 8 (seven codes plus the
        // licence route) and h5.asked stays at 8 (seven plus the confirmed page).
        open(640, "C70007") { opened.add(it) }
        waitFor { confirmDialog().findViewById<TextView>(R.id.tvDesc).text.contains("查询费20元") }
        tap(confirmDialog().findViewById(R.id.btnCancle))
        assertEquals(8, opened.size)
        assertEquals(8, h5.asked.size)
    }

    @Test
    fun drivingLicenseQueryChargesTheBalanceAndAFailureShowsTheServersMessage() {
        signIn()
        // Three drivers share one plate, but only two rows are expected. The driver added with an
        // empty string where the others pass a number is never listed. The first row, the driver
        // added with isSyr = 1, is labelled 车主.
        server.addLicenseDriver(phone, "川", "C80008", "张三", "510104199001011234", "510100123456", 3) { isSyr = 1 }
        server.addLicenseDriver(phone, "川", "C80008", "李四", "510104199202021234", "510100654321", 0) { nickName = "小李" }
        server.addLicenseDriver(phone, "川", "C80008", "王五", "510104199303031234", "", 6)
        // Gives the account a balance of 5, enough for one query at 3.00 but not a second: 5 - 3 =
        // 2 is left.
        server.addPayRecord(phone, 710, "5", "账户充值")
        open(680, "C80008") { it.navigate(host) }
        val a = nextController(DrivingLicenseQueryActivity::class.java).get()
        val list = a.findViewById<RecyclerView>(R.id.rvLicense)
        waitFor { rows<Any>(list).size == 2 }
        assertEquals("川C80008", a.headerVehicleView.findViewById<TextView>(R.id.tvPlateNumber).text.toString())
        val first = row(list, 0)
        assertEquals("张三", first.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("车主", first.findViewById<TextView>(R.id.tvDrivingLicenseType).text.toString())
        assertEquals("查询真实记分", first.findViewById<TextView>(R.id.btnUpdateScore).text.toString())

        // A successful query shows the server's score (3分), switches the button to its update
        // label and toasts.
        tap(first.findViewById(R.id.btnUpdateScore))
        waitFor { row(list, 0).findViewById<TextView>(R.id.tvScore).text.toString() == "3分" }
        assertEquals("更新真实记分", row(list, 0).findViewById<TextView>(R.id.btnUpdateScore).text.toString())
        waitFor { toast() == "查询成功" }

        // The second query fails on the balance of 2: the server's message becomes the toast, and
        // the button keeps its first label.
        tap(row(list, 1).findViewById(R.id.btnUpdateScore))
        waitFor { toast() == "余额不足，本次查询需3.00元，请先充值" }
        assertEquals("查询真实记分", row(list, 1).findViewById<TextView>(R.id.btnUpdateScore).text.toString())

        // the query was paid from the account a recharge credits: the user tab and the account's spent tab show it
        val user = Router.getService(IUserService::class.java)!!.getUserFragment(host)
        // Attaching the user fragment to the host's content view lets its view be created so the
        // balance can be read.
        FragmentSwitcher(host.supportFragmentManager, android.R.id.content, arrayListOf<Fragment>(user), arrayListOf("user"))
        // 2.0 is the recharge of 5 minus the 3.00 charge.
        waitFor { user.view?.findViewById<TextView>(R.id.tvBalance)?.text?.toString() == "2.0" }
        UserRoutes.getAccountRoute().navigate(host)
        // Page 1 of the pager is the spent tab, whose list is then waited on.
        val pager = nextController(AccountActivity::class.java).get().findViewById<ViewPager>(R.id.vpRecord).apply { currentItem = 1 }
        val spent = (pager.adapter as FragmentPagerAdapter).getItem(1)
        // Exactly one spent record is expected: the charge, shown as -3.00 against the plate; the
        // failed query adds none.
        waitFor { spent.view?.let { rows<PayRecord>(it.findViewById(R.id.rvList)).size == 1 } == true }
        val paid = row(spent.requireView().findViewById(R.id.rvList), 0)
        assertEquals(listOf("-3.00", "川C80008"), listOf(paid.findViewById<TextView>(R.id.tvMoney).text.toString(), paid.findViewById<TextView>(R.id.tvContent).text.toString()))
    }

    @Test
    fun oneDriverInSingleModeAndTheEmptyHeaderWhenNoneCanBeQueried() {
        signIn()
        server.addLicenseDriver(phone, "川", "C90009", "张三", "510104199001011234", "510100123456", 3)
        val li = server.addLicenseDriver(phone, "川", "C90009", "李四", "510104199202021234", "510100654321", 0)
        // Single mode carries the one driver li, so only that driver is listed although the plate
        // has two, and the empty header stays hidden.
        ProductRouter.drivingLicenseRoute("川", "C90009", "", true, li).navigate(host)
        val single = nextController(DrivingLicenseQueryActivity::class.java).get()
        waitFor { rows<Any>(single.findViewById(R.id.rvLicense)).size == 1 }
        assertEquals("李四", row(single.findViewById(R.id.rvLicense), 0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.GONE, single.headerEmptyView.visibility)

        // This plate's only driver has the empty field, so the list stays empty and the empty
        // header is shown.
        server.addLicenseDriver(phone, "川", "C90010", "王五", "510104199303031234", "", 6)
        open(680, "C90010") { it.navigate(host) }
        val empty = nextController(DrivingLicenseQueryActivity::class.java).get()
        waitFor { empty.headerEmptyView.visibility == View.VISIBLE }
        assertEquals(0, rows<Any>(empty.findViewById(R.id.rvLicense)).size)
    }
}
