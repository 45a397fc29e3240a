/*
 * Shared setup for the H5 tests. IH5Service from the router opens pages as other modules would,
 * and helpers reach the page's WebView, its Robolectric shadow and both directions of the
 * JavaScript bridge. Messages to the page are read back from the shadow's last loaded javascript
 * URL. Calls from the page go through the BridgeH5 interface registered on the WebView. Fakes and
 * fakes() answer for the record, user and vehicle services, recording each route asked for. Host
 * and MiniPage are minimal activities for the embedded and mini-program pages.
 */
package cc.alvador.chejinjia.h5

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.h5.base.BaseMiniProgramH5Activity
import cc.alvador.chejinjia.h5.bridge.BridgeH5
import cc.alvador.chejinjia.h5.impl.CommonH5Activity
import cc.alvador.lib.lifecycle.bus.LiveEventBus
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import com.tencent.smtt.sdk.WebView
import com.yanzhenjie.album.AlbumActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File

/** A signed-in session, pages opened through IH5Service, and a page's side of the bridge. */
abstract class H5TestBase : AppTest() {

    /**
     * Throws when Router has no IH5Service registered.
     */
    fun h5() = Router.getService(IH5Service::class.java)!!

    /** Opens a page as the other modules do: the navigator from IH5Service, started from the app. */
    fun open(route: RouteNavigator): CommonH5Activity {
        // Navigation starts from the app context; next then returns the CommonH5Activity that was
        // started.
        route.navigate(app)
        return next(CommonH5Activity::class.java)
    }

    /**
     * The WebView is the first child of the page's LayoutStatusView.
     */
    fun webView(page: Activity): WebView = page.findViewById<LayoutStatusView>(R.id.layoutStatusView).getChildAt(0) as WebView
    /**
     * The shadow is reached by treating the page's WebView as the platform WebView type.
     */
    fun web(page: Activity): ShadowWebView = shadowOf(webView(page) as android.webkit.WebView)

    /** The page has loaded: the engine's last client callback. */
    fun loaded(page: Activity) {
        // Passing the last loaded URL as the finished URL reports the current page as loaded.
        // Idling then runs whatever the client queued on the main thread, such as the emits that
        // emitted reads.
        web(page).webViewClient.onPageFinished(webView(page), web(page).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A call as a page makes it: alvadorWebViewApp.postMessage('{"method":…,"args":{…}}'). */
    fun call(page: Activity, method: String, args: JSONObject = JSONObject()) {
        (web(page).getJavascriptInterface("alvadorWebViewApp") as BridgeH5)
            .postMessage(JSONObject().put("method", method).put("args", args).toString())
        // Idling runs the work the bridge queued on the main thread before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The last message the app sent to the page: window.bridge.emit(name, json). */
    fun emitted(page: Activity): Pair<String, JSONObject>? {
        // The name group is non-greedy and stops at the first quote-comma-space; the payload runs
        // to the closing parenthesis. For example, javascript:window.bridge.emit("alvadorInit",
        // {"token":"t"}) yields alvadorInit and an object with token t. Any other last URL, or
        // none, gives null.
        val m = Regex("""^javascript:window\.bridge\.emit\("(.*?)", (.*)\)$""").find(web(page).lastLoadedUrl ?: "") ?: return null
        // The payload must be a JSON object, since JSONObject throws on anything else.
        return m.groupValues[1] to JSONObject(m.groupValues[2])
    }

    /** Picks [picture] in the album stand-in the page opened (camera and storage granted). */
    fun pick(picture: File) {
        // The album is started from the app, so its intent is polled on the app's shadow until one
        // appears.
        var intent: Intent? = null
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        check(intent!!.component!!.className == AlbumActivity::class.java.name) { "started $intent" }
        // The album is built from the intercepted intent. The chooser it starts for a result is
        // then answered with RESULT_OK and the picture's file URI.
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        val chooser = shadowOf(album).nextStartedActivityForResult
        shadowOf(album).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    fun grantCameraAndStorage() =
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Always the same file in the cache directory, so each call overwrites the previous picture.
     */
    fun picture(width: Int, height: Int): File = File(app.cacheDir, "picture.png").also { f ->
        f.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The screens other modules own: a route any fake service hands out. */
    class Target : Activity()

    /** Stands for the record, user and vehicle modules' services: records what the pages asked for. */
    class Fakes : IRecordService, IUserService, IVehicleService {
        /**
         * Descriptions of the routes asked for, in order; for example toUserPage("home") adds
         * "user home".
         */
        val asked = ArrayList<String>()
        val posted = ArrayList<TopVehicleInfoEntity>()
        /**
         * Every route points at Target, which fakes() registers under this path.
         */
        private fun route(what: String) = RouteNavigator("/test/target").also { asked.add(what) }
        override fun toQuoteRecord(first: String, second: String, third: String) = route("quote $first $second $third")
        override fun toUserPage(source: String) = route("user $source")
        override fun toVehicleList(source: String, userName: String, type: String, orderPage: Boolean) = route("vehicles $source $userName $type $orderPage")
        override fun toVehicleInfo(vehicleId: Long, time: Long, source: String) = route("vehicle $vehicleId $time $source")
        override fun getVehicleEvents() = object : LiveEventBus.Event<TopVehicleInfoEntity> {
            override fun observe(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<TopVehicleInfoEntity>) {}
            // Posted values are collected under a lock on the list.
            override fun post(value: TopVehicleInfoEntity) { synchronized(posted) { posted.add(value) } }
        }
        /**
         * The methods no test uses throw if they are reached.
         */
        override fun toOrderSourceRecord(info: OrderSourceInfo) = throw UnsupportedOperationException()
        override fun toDealSuccessRecord(first: String, second: String) = throw UnsupportedOperationException()
        override fun toQueryRecord(first: String, second: String) = throw UnsupportedOperationException()
        override fun getUserFragment(activity: Activity) = throw UnsupportedOperationException()
        override fun getVehicleFragment(activity: Activity) = throw UnsupportedOperationException()
        override fun getVehicleData(type: String, source: String) = throw UnsupportedOperationException()
        override fun getVehicleConfig() = throw UnsupportedOperationException()
    }

    /**
     * Registers one Fakes instance for all three services and returns it, so a test can read asked
     * and posted.
     */
    fun fakes(): Fakes = Fakes().also { f ->
        Router.register("/test/target", Target::class.java)
        Router.registerService(IRecordService::class.java) { f }
        Router.registerService(IUserService::class.java) { f }
        Router.registerService(IVehicleService::class.java) { f }
    }

    /** A host for the embeddable page, as the main screen is. */
    class Host : MyBaseActivity() {
        /**
         * A layout ID of 0; the embedded page is put into android.R.id.content instead.
         */
        override fun getLayoutID() = 0
    }

    /** A mini-program page as receptionvehicle's insurance page is one. */
    class MiniPage : BaseMiniProgramH5Activity() {
        /**
         * Clicks on the two buttons, recorded by name in click order.
         */
        val clicks = ArrayList<String>()
        override fun getUrl() = "mini/#/page"
        override fun getInitParams() = "mini"
        override fun onCloseClick() { clicks.add("close") }
        override fun onMoreClick() { clicks.add("more") }
    }
}
