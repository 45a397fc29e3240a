/*
 * Robolectric tests of the H5 pages that IH5Service opens. They call the WebView's client
 * callbacks directly, as the engine would, and check the result through the shadow WebView's last
 * loaded URL. That URL holds either the page address or the latest javascript emit to the page.
 * Each test signs in first, because the message sent after load carries the session token. Loads,
 * errors, progress and file choosing are simulated with loaded, mainFrameError, onProgressChanged
 * and onShowFileChooser.
 */
package cc.alvador.chejinjia.h5

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.h5.event.CloseAllWebViewEvent
import cc.alvador.chejinjia.h5.impl.CommonH5Fragment
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view.FragmentSwitcher
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class H5PageTest : H5TestBase() {

    /**
     * The color every page is opened with, read through ResourceUtils on each access.
     */
    private val green get() = ResourceUtils.getColor(R.color.common_green_07)
    private fun title(page: android.app.Activity) = page.findViewById<TitleLayout>(R.id.titleLayout).titleTextView.text.toString()
    private fun visible(v: View) = v.visibility == View.VISIBLE

    /**
     * Hands the page's client a load error the way the engine reports one: a GET request flagged
     * as main-frame, with a fixed error code and description. Only the main-frame flag and the
     * error feed the assertions; the URL is arbitrary.
     */
    private fun mainFrameError(page: android.app.Activity) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://x/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        web(page).webViewClient.onReceivedError(webView(page), request, error)
    }

    @Test
    fun `a page opens at the web base URL, and after load gets the session and then its data`() {
        val token = signIn().token
        // The arguments are a path relative to the web base URL, the color, a JSON data string and
        // a source name.
        val page = open(h5().toH5Activity("vehicleInfo/", green, """{"sf":"京","hphm":"A12345"}""", "home"))
        assertEquals(ApiConfig.instance.webBaseUrl + "vehicleInfo/", web(page).lastLoadedUrl)
        // Before onPageFinished the title is still the loading text.
        assertEquals("加载中…", title(page))
        assertTrue(visible(page.findViewById<TitleLayout>(R.id.titleLayout).rightTextView))

        // On load the session goes out first and the data message follows it, so the data message
        // is the one emitted reads back.
        loaded(page)
        assertEquals("alvadorData" to """{"sf":"京","hphm":"A12345"}""", emitted(page)!!.let { it.first to it.second.toString() })

        // Without data the last message is the session.
        val plain = open(h5().toH5Activity("https://elsewhere.example/p", green))
        // An absolute URL is loaded as given, without the base URL in front.
        assertEquals("https://elsewhere.example/p", web(plain).lastLoadedUrl)
        loaded(plain)
        val (name, session) = emitted(plain)!!
        assertEquals("alvadorInit", name)
        assertEquals(token, session.getString("token"))
        assertEquals("android", session.getString("platform"))
        assertEquals(cc.alvador.chejinjia.common.manager.AuthorityManager.getLazyInstance().deviceId, session.getString("UUID"))
        assertEquals(AppHelper.getVersionName(), session.getString("appVersion"))
        // No source name was passed for this page, and fromPage comes out as default.
        assertEquals("default", session.getString("fromPage"))
    }

    @Test
    fun `progress, close, back and a failed load behave as the flags say`() {
        signIn()
        // The two false flags switch off the close text and the error state's back button; both
        // are checked further down.
        val page = open(h5().toH5Activity("p/", green, "", "home", false, false))
        val bar = page.findViewById<ProgressBar>(R.id.progressBar)
        // Progress below 100 shows the bar with that value, and 100 hides it.
        web(page).webChromeClient.onProgressChanged(webView(page), 40)
        assertTrue(visible(bar)); assertEquals(40, bar.progress)
        web(page).webChromeClient.onProgressChanged(webView(page), 100)
        assertFalse(visible(bar))
        assertFalse(visible(page.findViewById<TitleLayout>(R.id.titleLayout).rightTextView))   // no close

        // Back walks the page history first, and closes the page only without one.
        web(page).setCanGoBack(true)
        // setCanGoBack makes the shadow report history, so the back icon calls goBack instead of
        // finishing the activity.
        page.findViewById<TitleLayout>(R.id.titleLayout).backImageView.performClick()
        assertEquals(1, web(page).goBackInvocations); assertFalse(page.isFinishing)

        // A main-frame error shows the error state (without its back button here) and the page gets no session.
        web(page).lastLoadedUrl.let { before ->
            mainFrameError(page)
            // Finishing the load after the error must not load an emit, so the last URL stays the
            // one from before the error.
            loaded(page)
            assertEquals(before, web(page).lastLoadedUrl)
        }
        assertEquals("加载失败", title(page))
        assertEquals("加载失败", page.findViewById<TextView>(R.id.tvErrorDesc).text.toString())
        assertFalse(visible(page.findViewById(R.id.btnErrorBack)))

        // With the default flags the close text shows and closes the page.
        val other = open(h5().toH5Activity("q/", green))
        other.findViewById<TitleLayout>(R.id.titleLayout).rightTextView.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun `the embeddable page loads when first shown, sends the session, and takes back while it has history`() {
        signIn()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The path is relative here too and gets the web base URL in front, as the assertion below
        // shows.
        val fragment = h5().getH5Fragment(host, "service/#/", green, isDark = false)
        assertTrue(fragment is CommonH5Fragment)
        // FragmentSwitcher adds the fragment to the host's content view and shows it. The page
        // loads only once the fragment has a view, so the test waits for both the view and a
        // loaded URL.
        FragmentSwitcher(host.supportFragmentManager, android.R.id.content, arrayListOf<Fragment>(fragment), arrayListOf("service"))
        waitFor { fragment.view != null && web(host).lastLoadedUrl != null }
        assertEquals(ApiConfig.instance.webBaseUrl + "service/#/", web(host).lastLoadedUrl)

        loaded(host)
        assertEquals("alvadorInit", emitted(host)!!.first)
        assertEquals("default", emitted(host)!!.second.getString("fromPage"))

        // Reading isLazyLoad is what answers back here. It is false while the shadow reports no
        // history. Once history is reported it is true, and the read itself has called goBack
        // once.
        assertFalse(fragment.isLazyLoad)
        web(host).setCanGoBack(true)
        assertTrue(fragment.isLazyLoad)
        assertEquals(1, web(host).goBackInvocations)

        // The embedded page also hides the error back button.
        mainFrameError(host)
        assertFalse(visible(host.findViewById(R.id.btnErrorBack)))
    }

    @Test
    fun `a page's image input opens the picture picker and gets the chosen file`() {
        signIn()
        // Camera and storage are granted before the picker is asked for.
        grantCameraAndStorage()
        val page = open(h5().toH5Activity("upload/", green))
        val chosen = ArrayList<Uri>()
        val callback = ValueCallback<Array<Uri>> { chosen.addAll(it) }
        // Builds chooser parameters for one set of accept types; only the accept types differ
        // between the two calls.
        val params = { types: Array<String> ->
            object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = types
                override fun isCaptureEnabled() = false
                override fun getTitle() = null
                override fun getFilenameHint() = null
                override fun createIntent() = null
            }
        }
        // Only image inputs are handled here.
        assertFalse(web(page).webChromeClient.onShowFileChooser(webView(page), callback, params(arrayOf("application/pdf"))))
        // The PDF input is declined and no activity is started.
        assertNull(shadowOf(page).nextStartedActivity)

        assertTrue(web(page).webChromeClient.onShowFileChooser(webView(page), callback, params(arrayOf("image/*"))))
        // Idling the main looper runs pending work, so the album activity has been started by the
        // time pick looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        pick(picture(30, 20))
        assertEquals(1, chosen.size)
        // The callback receives a file with the same byte length as the picture just written.
        assertEquals(picture(30, 20).readBytes().size.toLong(), java.io.File(chosen[0].path!!).length())
    }

    @Test
    fun `the mini-program page - its back, its right menu, its title, and it closes with all pages`() {
        signIn()
        // MiniPage fixes its own path and source name, so no IH5Service call is involved.
        val page = Robolectric.buildActivity(MiniPage::class.java).setup().get()
        assertEquals(ApiConfig.instance.webBaseUrl + "mini/#/page", web(page).lastLoadedUrl)
        loaded(page)
        // The source name from getInitParams arrives as fromPage.
        assertEquals("mini", emitted(page)!!.second.getString("fromPage"))

        // A page call to alvadorTitle sets the mini-program title text.
        call(page, "alvadorTitle", org.json.JSONObject().put("title", "车险"))
        assertEquals("车险", page.findViewById<TextView>(R.id.tvTitle).text.toString())

        page.findViewById<View>(R.id.ibMiniProgramMore).performClick()
        page.findViewById<View>(R.id.ibMiniProgramClose).performClick()
        // Each button reaches its own override on MiniPage, recorded in click order.
        assertEquals(listOf("more", "close"), page.clicks)

        web(page).setCanGoBack(true)
        page.findViewById<View>(R.id.ibBack).performClick()
        assertEquals(1, web(page).goBackInvocations); assertFalse(page.isFinishing)

        mainFrameError(page)
        assertEquals("加载失败", page.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Posting the event on the default EventBus is enough to finish the page, with no call on
        // the page itself.
        EventBus.getDefault().post(CloseAllWebViewEvent())
        assertTrue(page.isFinishing)
    }
}
