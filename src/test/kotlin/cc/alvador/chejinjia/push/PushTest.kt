/*
 * Exercises push registration, message forwarding, the launcher badge and notification clicks
 * against Robolectric shadows and the server. Incoming pushes are simulated as broadcasts with a
 * JSON payload in JPushInterface.EXTRA_EXTRA, and the app's forwarded copies are caught through
 * EventBus by Events. Some state outlives a single test: the subscriber, PushRegistry.callback and
 * PushManager2's count. listen sets this state up and stopListening clears it, so no test depends
 * on another's leftovers.
 */
package cc.alvador.chejinjia.push

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.common.event.push.PushClickedEvent
import cc.alvador.chejinjia.common.event.push.PushReceivedEvent
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.launch.login.LoginActivity
import cc.alvador.chejinjia.launch.splash.SplashActivity
import cc.alvador.chejinjia.main.PushManager2
import cn.jpush.android.api.JPushInterface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

class PushTest : AppTest() {
    /**
     * Collects the data of each received and clicked push event in arrival order.
     */
    class Events {
        val received = ArrayList<String>()
        val clicked = ArrayList<String>()
        @Subscribe fun on(e: PushReceivedEvent) { received += e.data }
        @Subscribe fun on(e: PushClickedEvent) { clicked += e.data }
    }

    private val events = Events()

    @Before
    fun listen() {
        EventBus.getDefault().register(events)
    }

    @After
    fun stopListening() {
        EventBus.getDefault().unregister(events)
        // Both are static, so without this reset a registration or count from one test would carry
        // into the next.
        PushRegistry.callback = null
        PushManager2.resetCount()
    }

    private fun pushToken() = server.pushTokenOf(phone)

    /**
     * Targeted at the app's own package so only its receivers get the broadcast.
     */
    private fun jpush(action: String, json: String) =
        app.sendBroadcast(Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, json).setPackage(app.packageName))

    /** Starts push as the main screen does on a fresh start and waits for the token to reach the server. */
    private fun startPush(): String {
        PushManager2.startPush()
        // The token reaches the server asynchronously, so callers that need a new one clear the
        // stored token first; otherwise this would return the old value at once.
        waitFor { pushToken() != null }
        return pushToken()!!
    }

    @Test
    fun registersForwardsMessagesAndClicks() {
        signIn()
        val token = startPush()
        // With the default device maker, the token is the JPush registration id behind the prefix
        // other-.
        assertEquals("other-" + JPushInterface.getRegistrationID(app), token)

        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"type":200,"badge":2}""")
        waitFor { events.received.isNotEmpty() }
        // The forwarded data drops the badge key and keeps only type; clicks below are relayed the
        // same way.
        assertEquals(listOf("""{"type":200}"""), events.received)

        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, """{"type":100,"badge":2}""")
        waitFor { events.clicked.isNotEmpty() }
        assertEquals(listOf("""{"type":100}"""), events.clicked)
    }

    @Test
    fun choosesTheVendorFromTheDeviceMakerAndFallsBackToJPush() {
        signIn()
        for ((maker, vendor) in listOf("HUAWEI" to "huawei", "Xiaomi" to "xiaomi", "Meizu" to "meizu", "samsung" to "other")) {
            ShadowBuild.setManufacturer(maker)
            // Clearing the stored token makes startPush wait for this maker's registration rather
            // than return the previous one.
            server.edit { userByPhone(phone)!!.pushToken = null }
            val token = startPush()
            // The length check needs at least eight characters after the vendor and dash: huawei-
            // is 7 characters, so the token must be longer than 14.
            assertTrue("$maker: $token", token.startsWith("$vendor-") && token.length > vendor.length + 8)
        }

        // A vendor that refuses the registration (here: no app key) hands over to JPush as "other".
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("MIPUSH_APPKEY", "mi:")
        ShadowBuild.setManufacturer("Xiaomi")
        server.edit { userByPhone(phone)!!.pushToken = null }
        PushManager2.startPush()
        // Only the prefix is checked, since the old token was cleared and any fallback id will do.
        waitFor { pushToken()?.startsWith("other-") == true }
    }

    @Test
    fun badgeIsTheUnreadCountOfTheHomeListPlusThePushedBadge() {
        signIn() // an account with a feed of its own
        // ShortcutBadger's default badger needs a launcher that takes its broadcast
        val receiver = ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver")
        shadowOf(app.packageManager).addReceiverIfNotPresent(receiver)
        shadowOf(app.packageManager).addIntentFilterForReceiver(receiver, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        // Reads badge_count from the latest badge broadcast, -1 if that intent lacks it, or null
        // if none was sent.
        fun badge() = shadowOf(app).broadcastIntents.lastOrNull { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
            ?.getIntExtra("badge_count", -1)

        // HomeDataManager is a shared instance, so it is reset here and again at the end of the
        // test.
        val home = HomeDataManager.lazyInstance.apply { reset() }
        // Each load waits until an item for the given plate is present, which means the server's
        // new messages have arrived.
        fun load(hphm: String) { home.requestLoad(); waitFor { home.items.any { it.hphm == hphm } } }
        server.addIndexMessage(phone, 300, "川", "A00000", "t", "c")
        load("A00000") // the first load marks everything read
        server.addIndexMessage(phone, 300, "川", "A11111", "t", "c")
        server.addIndexMessage(phone, 400, "川", "A11111", "t", "c")
        server.addIndexMessage(phone, 300, "川", "A22222", "t", "c")
        server.addIndexMessage(phone, 200, "川", "A33333", "t", "c") // camera items count no unread
        load("A33333")

        startPush()
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"type":300,"badge":4}""")
        // 2 + 1 + 4 is two unread messages on one plate, one on another, none for the camera item,
        // plus the pushed badge of 4.
        waitFor { badge() == 2 + 1 + 4 }
        home.reset()
    }

    @Test
    fun anOpenedNotificationStartsTheAppWhenItIsNotRunningElseReachesTheApp() {
        val json = """{"type":100,"badge":1}"""
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("cjj://push?extras=" + Uri.encode(json)))
        // The custom-scheme link must resolve to PushHandleActivity; the intent is then pointed at
        // it explicitly.
        val resolved = app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)!!
        assertEquals(PushHandleActivity::class.java.name, resolved.activityInfo.name)
        view.component = ComponentName(app, resolved.activityInfo.name)

        // not running: the splash starts in a new task, the payload is not relayed
        val handler = start(view)
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // With no app activity running, the handler only launches the splash in a new task and
        // finishes, and no click reaches Events.
        assertTrue(handler.isFinishing)
        // the same through a vendor receiver: no listener yet → the splash
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, json)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // running (an activity on the stack, push listening): the click reaches the app without the badge
        signIn()
        PushManager2.startPush()
        // The click is relayed only once push is listening and an activity exists, and the relayed
        // data again loses its badge.
        waitFor { PushRegistry.callback != null }
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        start(view)
        assertEquals(listOf("""{"type":100}"""), events.clicked)
    }
}
