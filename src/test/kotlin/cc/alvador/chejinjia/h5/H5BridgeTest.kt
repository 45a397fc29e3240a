/*
 * Drives the handlers a web page calls by name, each with JSON arguments, on a page opened through
 * the H5 service. Results are read back from several places: the title bar, toasts, EventBus
 * events, the last emit sent to the page, started activities and the fake services' logs. Most
 * tests sign in first, since token refresh and logout work on a live session held by the server.
 * Handlers that answer later are waited for with waitFor before asserting.
 */
package cc.alvador.chejinjia.h5

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.TextView
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.event.vehicle.UpdateModelIdEvent
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.h5.impl.CommonH5Activity
import cc.alvador.chejinjia.launch.login.LoginActivity
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class H5BridgeTest : H5TestBase() {

    /**
     * Every page here loads the relative path bridge/; the recharge check later expects a reload
     * of webBaseUrl plus this same path.
     */
    private fun page() = open(h5().toH5Activity("bridge/", ResourceUtils.getColor(R.color.common_green_07)))
    /**
     * JSONObject.put replaces, so a key given twice keeps its last value.
     */
    private fun args(vararg kv: Pair<String, Any>) = JSONObject().apply { kv.forEach { put(it.first, it.second) } }

    /**
     * Collects each UpdateModelIdEvent posted while registered, to check what alvadorSetModelId
     * sends.
     */
    class Catcher {
        val events = ArrayList<UpdateModelIdEvent>()
        @Subscribe fun on(e: UpdateModelIdEvent) { events.add(e) }
    }

    @Test
    fun `page calls are answered as the handlers say`() {
        signIn()
        val page = page()
        loaded(page)

        // Title and alert take effect by the time call returns, so they are asserted straight
        // after it.
        call(page, "alvadorTitle", args("title" to "保险报价"))
        assertEquals("保险报价", page.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.text.toString())

        call(page, "alvadorAlert", args("msg" to "请先选择车型"))
        assertEquals("请先选择车型", toast())

        // Registered only around this one call; single() fails if the handler posts no event or
        // more than one.
        val catcher = Catcher().also { EventBus.getDefault().register(it) }
        call(page, "alvadorSetModelId", args("sf" to "京", "hphm" to "A12345", "modelId" to "m-9", "modelName" to "速腾"))
        EventBus.getDefault().unregister(catcher)
        assertEquals("m-9", catcher.events.single().data.modelId)

        // The pay stand-ins answer unpaid: Alipay replies through emit; WeChat is not installed here.
        call(page, "alvadorPay", args("type" to "al", "content" to "order=1", "emit" to "payBack"))
        // The Alipay answer arrives later, so wait until the last emit is payBack; resCode 0 is
        // the unpaid answer.
        waitFor { emitted(page)?.first == "payBack" }
        assertEquals(0, emitted(page)!!.second.getInt("resCode"))
        assertEquals("支付失败", toast())
        // Content that is not JSON is answered through emit right away with resCode 0.
        call(page, "alvadorPay", args("type" to "wx", "content" to "not json", "emit" to "wxBack"))
        assertEquals("wxBack" to 0, emitted(page)!!.let { it.first to it.second.getInt("resCode") })
        // A well-formed WeChat order emits nothing new, so the last emit stays wxBack, and the
        // user is told WeChat is not installed.
        call(page, "alvadorPay", args("type" to "wx", "content" to """{"appid":"wx1","prepayid":"p1"}""", "emit" to "wxBack2"))
        assertEquals("wxBack", emitted(page)!!.first)
        assertEquals(ResourceUtils.getString(R.string.social_not_install_wechat), toast())

        // Sharing also goes through WeChat, so it ends in the same toast.
        call(page, "alvadorShare", args("title" to "t", "content" to "c", "imgUrl" to "", "url" to "https://x/"))
        assertEquals(ResourceUtils.getString(R.string.social_not_install_wechat), toast())

        // A call the app does not know, or one missing its arguments, changes nothing.
        call(page, "alvadorNoSuchThing", args())
        // A title call without its title argument leaves the earlier title in place.
        call(page, "alvadorTitle", args())
        assertEquals("保险报价", page.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.text.toString())
        assertFalse(page.isFinishing)

        // Back: history first, else the page closes.
        web(page).setCanGoBack(true)
        call(page, "alvadorBack")
        assertEquals(1, web(page).goBackInvocations); assertFalse(page.isFinishing)
        web(page).setCanGoBack(false)
        call(page, "alvadorBack")
        assertTrue(page.isFinishing)
    }

    @Test
    fun `reAuthority refreshes the token through the server and emits it, a dead session logs out`() {
        val old = signIn().token
        val page = page()
        call(page, "reAuthority", args("emit" to "tokenBack"))
        waitFor { emitted(page)?.first == "tokenBack" }
        val fresh = emitted(page)!!.second.getString("token")
        // The refreshed token is both emitted to the page and stored in AuthorityManager.
        assertNotEquals(old, fresh)
        assertEquals(fresh, AuthorityManager.getLazyInstance().token)

        // Once the server kills the session, reAuthority opens login and emits nothing, so the
        // last emit is still tokenBack.
        server.forceLogout(fresh)
        call(page, "reAuthority", args("emit" to "tokenBack2"))
        next(LoginActivity::class.java)
        assertEquals("tokenBack", emitted(page)!!.first)
    }

    @Test
    fun `calls that open other modules' screens reach their services`() {
        signIn()
        val fakes = fakes()
        val page = page()
        // Each of the following calls must start Target, read from the page's own started intents.
        fun started(): Intent = shadowOf(page).nextStartedActivity.also { assertEquals(Target::class.java.name, it.component!!.className) }

        call(page, "alvadorShowServiceList", args("sf" to "京", "hphm" to "A12345", "condition" to 2))
        started()
        call(page, "alvadorToVehicleIndex", args("sf" to "京", "hphm" to "A12345", "brandImg" to "b.png"))
        started()
        call(page, "alvadorAddedVehicleList", args("startTime" to 100L, "endTime" to 200L, "type" to "camera"))
        started()
        // fakes.asked logs one line per service call with its arguments; the false in the vehicles
        // entry is not among the page's arguments.
        assertEquals(listOf("quote 京 A12345 2", "vehicles 京 A12345 b.png false", "vehicle 100 200 camera"), fakes.asked)
        // type may be left out.
        call(page, "alvadorAddedVehicleList", args("startTime" to 100L, "endTime" to 200L))
        started()
        // A missing type is passed on as an empty string, hence the trailing space.
        assertEquals("vehicle 100 200 ", fakes.asked.last())

        call(page, "alvadorUpdateVehicleInfo", args("vehicleId" to "7", "sf" to "京", "hphm" to "A12345"))
        // The update is posted off the main thread, so posted is read under its own lock while
        // waiting.
        waitFor { synchronized(fakes.posted) { fakes.posted.isNotEmpty() } }
        assertEquals("A12345", fakes.posted.single().hphm)

        // Not enough balance: recharge for a result; a paid recharge reloads the page.
        call(page, "alvadorBalanceNotSufficient")
        assertEquals("user h5", fakes.asked.last())
        val recharge = shadowOf(page).nextStartedActivityForResult
        // The recharge page is started for a result with request code 1002; RESULT_OK back reloads
        // webBaseUrl plus bridge/.
        assertEquals(1002, recharge.requestCode)
        loaded(page)
        shadowOf(page).receiveResult(recharge.intent, Activity.RESULT_OK, null)
        assertEquals(cc.alvador.chejinjia.common.config.ApiConfig.instance.webBaseUrl + "bridge/", web(page).lastLoadedUrl)
    }

    @Test
    fun `the restored handlers close, open another page, close all, log out and call`() {
        signIn()
        val page = page()
        // Data sent with the URL reaches the new page after it loads, as an alvadorData emit
        // holding the same JSON.
        call(page, "alvadorShowWebView", args("url" to "detail/", "data" to args("id" to 7)))
        val detail = next(CommonH5Activity::class.java)
        loaded(detail)
        assertEquals("alvadorData" to """{"id":7}""", emitted(detail)!!.let { it.first to it.second.toString() })

        call(detail, "alvadorClose")
        assertTrue(detail.isFinishing)
        // without data the page opens too, and gets no alvadorData
        call(page, "alvadorShowWebView", args("url" to "list/"))
        val list = next(CommonH5Activity::class.java)
        loaded(list)
        assertEquals("alvadorInit", emitted(list)!!.first)

        // Close all: every open page finishes, and the home screen comes back to the top.
        val second = open(h5().toH5Activity("second/", 0))
        // Maps /main/main to Target so that close-all can bring the home route back; AppTest
        // clears this table after the test.
        Router.register("/main/main", Target::class.java)
        call(second, "alvadorCloseAll")
        assertTrue(page.isFinishing); assertTrue(second.isFinishing)
        val home = shadowOf(second).nextStartedActivity
        assertEquals(Target::class.java.name, home.component!!.className)
        // Masking with the two flags checks that both CLEAR_TOP and SINGLE_TOP are set, whatever
        // other flags the intent has.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, home.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

        val third = open(h5().toH5Activity("third/", 0))
        // ACTION_CALL needs CALL_PHONE granted, and its start comes later, so the test waits for
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        call(third, "alvadorCall", args("num" to "13800000000"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action); assertEquals("tel:13800000000", dial.dataString)

        // Logout opens login and shows the desc given by the page as a toast.
        call(third, "alvadorLogout", args("desc" to "账号信息已变更"))
        next(LoginActivity::class.java)
        assertEquals("账号信息已变更", toast())
    }

    @Test
    fun `an image clip comes back to the page cut to its ratio, a position request without a fix says so`() {
        signIn()
        grantCameraAndStorage()
        val page = page()
        // ratio is width over height: a 600×200 picture (ratio 3) is cut to 2 × 200 = 400 wide,
        // giving 400×200.
        call(page, "alvadorImageClip", args("emit" to "clipBack", "ratio" to 2.0))
        pick(picture(600, 200))
        waitFor { emitted(page)?.first == "clipBack" }
        val reply = emitted(page)!!.second
        assertEquals(1, reply.getInt("code"))
        // The reply carries a PNG data URL; code 1 comes with a successful clip.
        val png = Base64.decode(reply.getString("base64").removePrefix("data:image/png;base64,"), Base64.DEFAULT)
        val clipped = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(400 to 200, clipped.width to clipped.height)

        // The location stand-in has no source: the page gets no position and the user is told.
        call(page, "alvadorCurrentPosition", args("emit" to "whereBack"))
        waitFor { toast() == ResourceUtils.getString(R.string.location_fail) }
        assertEquals("clipBack", emitted(page)!!.first)
    }
}
