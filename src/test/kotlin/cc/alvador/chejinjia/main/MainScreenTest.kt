/*
 * Tests the main screen, whose tabs come from services other modules register. Most tests start
 * from a stored session so that the splash opens MainActivity again. startSignedIn signs in, lets
 * a test change the seeded account, launches, and returns the MainActivity intent the splash
 * started. mainScreen builds the activity from that intent and keeps its controller so that end
 * can tear it down. The tests cover login, tab switching and refreshTabs, the plate search button,
 * the shop's province and the update check on resume, the activity stack, and push messages.
 */
package cc.alvador.chejinjia.main

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.appupdate.UpdatePromptDialog
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.provider.IHomeService
import cc.alvador.chejinjia.common.provider.IMainService
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.launch.login.LoginActivity
import cc.alvador.chejinjia.launch.splash.SplashActivity
import cc.alvador.chejinjia.launch.storage.LaunchStorage
import cc.alvador.chejinjia.push.PushRegistry
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.StubServer.Companion.SEED_PASSWORD
import cc.alvador.stubserver.StubServer.Companion.SEED_PHONE
import cn.jpush.android.api.JPushInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The tabs come from the home, vehicle, user, web and search modules' services: the tests that
 * need the main screen itself run once all of them are registered (skipped before).
 */
class MainScreenTest : AppTest() {
    private val mainService get() = Router.getService(IMainService::class.java)!!
    /**
     * True only when all five tab services are registered with the Router.
     */
    private val tabServicesPresent get() = listOf(IHomeService::class.java, IVehicleService::class.java,
        IUserService::class.java, IH5Service::class.java, ISearchService::class.java).all { Router.getService(it) != null }

    @Before
    fun skipGuide() {
        HomeDataManager.lazyInstance.reset() // a request the last test left unanswered would hold its loads back
        // The installed version name is stored as the guide version, so every launch in these
        // tests skips the guide.
        LaunchStorage.guideVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
    }

    /**
     * Every main screen a test builds is kept here so that end can destroy it afterwards.
     */
    private val screens = ArrayList<ActivityController<MainActivity>>()

    @After
    fun end() {
        screens.forEach { it.pause().stop().destroy() } // out of EventBus, as a new process would be
        // The push callback and the province are static state; resetting them gives the next test
        // the same starting values, which the province test relies on ("川").
        PushRegistry.callback = null
        MainActivity.shortProvince = "川"
    }

    private fun nextIntent(): Intent {
        var intent: Intent? = null
        // The wait ends at the first started intent not yet taken from the shadow application's
        // queue.
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Starts the app with a stored session: the splash signs in again and opens the main screen. */
    private fun startSignedIn(account: () -> Unit = {}): Intent {
        signIn()
        account()
        launch()
        return nextIntent().also { assertEquals(MainActivity::class.java.name, it.component!!.className) }
    }

    private fun mainScreen(intent: Intent): ActivityController<MainActivity> {
        // assumeTrue marks the test as skipped, not failed, when a tab service is missing.
        assumeTrue("the tabs' services are not registered yet", tabServicesPresent)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { screens += it }
    }

    private fun MainActivity.shown(tag: String) =
        supportFragmentManager.findFragmentByTag(tag)!!.let { it.isAdded && !it.isHidden }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling the main looper runs the work the click posted before the test checks the result.
        shadowOf(mainLooper).idle()
    }

    @Test
    fun aRightLoginOpensTheMainScreen() {
        launch()
        val login = next(LoginActivity::class.java)
        login.findViewById<View>(R.id.btnLogin).performClick()
        shadowOf(login.mainLooper).idle()
        // single demands exactly one dialog fragment, the login dialog.
        val dialog = login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        dialog.findViewById<EditText>(R.id.etPhone).setText(SEED_PHONE)
        dialog.findViewById<EditText>(R.id.etPwd).setText(SEED_PASSWORD)
        dialog.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals(MainActivity::class.java.name, nextIntent().component!!.className)
        // The login screen must be finishing once MainActivity has been started.
        assertTrue(login.isFinishing)
    }

    @Test
    fun theMainScreenShowsHomeAndSwitchesTabs() {
        val main = mainScreen(startSignedIn()).get()
        assertTrue(main.findViewById<RadioButton>(R.id.rbHome).isChecked && main.shown("home"))
        assertEquals(Router.getService(IHomeService::class.java)!!.getHomeFragment(main)!!.javaClass,
            main.supportFragmentManager.findFragmentByTag("home")!!.javaClass)

        main.click(R.id.rbVehicle)
        assertTrue(main.shown("vehicle") && !main.shown("home"))
        main.click(R.id.rbMore)
        val service = main.supportFragmentManager.findFragmentByTag("service")!!
        assertTrue(main.shown("service"))
        // The service tab's arguments carry its start URL and its title colour, which is read
        // through ContextCompat to compare as a colour int.
        assertEquals("service/#/", service.requireArguments().getString("indexUrl"))
        assertEquals(ContextCompat.getColor(app, 0x7F06003C), service.requireArguments().getInt("titleBgColor"))
        main.click(R.id.rbUser)
        assertTrue(main.shown("user") && !main.shown("service"))
        main.click(R.id.rbVehicle) // back on the vehicle tab: its search starts again
        assertTrue(main.shown("vehicle"))

        // refreshTabs takes the screen back to the home tab.
        mainService.refreshTabs()
        shadowOf(main.mainLooper).idle()
        assertTrue(main.findViewById<RadioButton>(R.id.rbHome).isChecked && main.shown("home"))

        // Back on the main screen moves the task to the back instead of finishing the activity.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertFalse(main.isFinishing)
    }

    @Test
    fun theSearchButtonOpensThePlateSearchAndComesBackWhenItCloses() {
        val main = mainScreen(startSignedIn()).get()
        val button = main.findViewById<View>(R.id.flSearchVehicle)
        main.click(R.id.flSearchVehicle)
        // The search button goes invisible while the plate search dialog is open.
        waitFor { button.visibility == View.INVISIBLE }
        val searchClass = Router.getService(ISearchService::class.java)!!.getSearchFragment(main).javaClass
        val search = main.supportFragmentManager.fragments.single { it.javaClass == searchClass } as DialogFragment

        val icon = main.findViewById<View>(R.id.ivSearchVehicle)
        search.dismiss()
        assertEquals(View.VISIBLE, button.visibility)
        // Right after the dismiss the icon stands at 90 and turns back to 0 over time, hence the
        // wait.
        assertEquals(90f, icon.rotation) // turning back to 0°
        waitFor { icon.rotation == 0f }
    }

    @Test
    fun theShopsProvinceIsLoadedOnceAndTheUpdatePromptShowsOnlyForANewerVersion() {
        // Before this test builds a main screen, the tab value is "川", the value end restores.
        assertEquals("川", mainService.getCurrentTab())
        fun provinceLoads() = server.requests.count { it == "GET /api/v1/authUser/shop/shortName" }
        val loadsBefore = provinceLoads()
        // The seeded shop's province becomes "粤" before the launch, so the main screen must load
        // it from the server.
        val controller = mainScreen(startSignedIn { server.edit { userByPhone(phone)!!.shop.shortForProvince = "粤" } })
        val main = controller.get()
        fun checks() = server.requests.count { it == "POST /version" }
        fun prompted() = main.supportFragmentManager.fragments.any { it is UpdatePromptDialog }

        waitFor { mainService.getCurrentTab() == "粤" }
        val checksBefore = checks()
        // Pausing and resuming runs the version check again, but the province is loaded only once
        // (exactly one more request).
        controller.pause().resume()
        waitFor { checks() > checksBefore }
        assertEquals(1, provinceLoads() - loadsBefore)
        assertFalse(prompted())

        // An offered non-forced update to a far higher version makes the next resume show the
        // prompt; finally clears it for the other tests.
        server.offerUpdate("99.0.0", ByteArray(64), force = false)
        try {
            controller.pause().resume()
            waitFor { prompted() }
        } finally {
            server.clearUpdate()
        }
    }

    @Test
    fun theMainScreenStaysOutOfTheStackSoARelaunchOnlyBringsItBack() {
        val main = mainScreen(startSignedIn()).get()
        assertSame(main, ActivityStack.currentActivity)
        // The main screen is the current activity, yet it is not in ActivityStack's list.
        assertFalse(ActivityStack.activities.contains(main))

        val checks = server.requests.count { it == "POST /version" }
        // Launching again finishes the splash at once, with no version check and no new activity,
        // and the main screen keeps running.
        val splash = launch()
        assertTrue(splash is SplashActivity && splash.isFinishing)
        assertFalse(main.isFinishing)
        assertEquals(checks, server.requests.count { it == "POST /version" })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun pushedMessagesReachTheHomeTab() {
        val main = mainScreen(startSignedIn()).get()
        // Pushed messages reach the app through PushRegistry.callback, so the test waits until the
        // main screen has set it.
        waitFor { PushRegistry.callback != null }
        fun opened(json: String) = app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
            .putExtra(JPushInterface.EXTRA_EXTRA, json).setPackage(app.packageName))

        val loads = server.requests.count { it.startsWith("GET /api/v1/index") }
        // A received message of type 200 makes the home tab reload, seen as a new GET
        // /api/v1/index request.
        app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
            .putExtra(JPushInterface.EXTRA_EXTRA, """{"type":200}""").setPackage(app.packageName))
        waitFor { server.requests.count { it.startsWith("GET /api/v1/index") } > loads }

        // An opened message of type 100 with a notice starts the activity registered at
        // /home/noticeDetail.
        opened("""{"type":100,"notice":{"id":1,"title":"通知","content":"内容"}}""")
        assertEquals(Router.find("/home/noticeDetail")!!.name, nextIntent().component!!.className)

        main.click(R.id.rbUser)
        // An opened message of type 300 switches from the user tab back to home.
        opened("""{"type":300}""")
        waitFor { main.findViewById<RadioButton>(R.id.rbHome).isChecked }
        assertTrue(main.shown("home"))
    }
}
