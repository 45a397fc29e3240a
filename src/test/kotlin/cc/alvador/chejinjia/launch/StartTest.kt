/*
 * Covers the start through the splash: the first-run guide, password login and its errors, logging
 * in again with a stored token, switching the server environment, refreshing an expired token,
 * forced logout, and the update prompt with a resumed download. The private helpers chain
 * together. toLogin marks the guide as seen so that launch goes straight to LoginActivity,
 * loginDialog opens the login dialog there, and submit fills in the dialog and presses it.
 * logInOnScreen joins all three and returns the token the app stored.
 */
package cc.alvador.chejinjia.launch

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.appupdate.DownloadListener
import cc.alvador.chejinjia.appupdate.UpdateManager
import cc.alvador.chejinjia.appupdate.UpdatePromptDialog
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.net.ListCallback
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.chejinjia.launch.guide.GuideActivity
import cc.alvador.chejinjia.launch.login.LoginActivity
import cc.alvador.chejinjia.launch.login.LoginDialog
import cc.alvador.chejinjia.launch.login.SwitchUrlDialog
import cc.alvador.chejinjia.launch.storage.LaunchStorage
import cc.alvador.lib.util.AppHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    private fun toLogin(): LoginActivity {
        // Storing the current version name as the guide version makes the start skip the guide.
        LaunchStorage.guideVersion = AppHelper.getVersionName()
        launch()
        return next(LoginActivity::class.java)
    }

    private fun loginDialog(activity: FragmentActivity): LoginDialog {
        activity.findViewById<View>(R.id.btnLogin).performClick()
        var dialog: LoginDialog? = null
        // The dialog's fragment tag is its class name; the wait ends once the dialog has a view.
        waitFor { dialog = activity.supportFragmentManager.findFragmentByTag(LoginDialog::class.java.name) as LoginDialog?; dialog?.view != null }
        return dialog!!
    }

    private fun submit(dialog: LoginDialog, phone: String, password: String) {
        val view = dialog.requireView()
        view.findViewById<TextView>(R.id.etPhone).text = phone
        view.findViewById<TextView>(R.id.etPwd).text = password
        Thread.sleep(1100) // the button takes one click a second
        view.findViewById<View>(R.id.btnLogin).performClick()
    }

    /** Logs in through the login screen, as a user does. */
    private fun logInOnScreen(): String {
        submit(loginDialog(toLogin()), "13812345678", "123456")
        // The token stays empty until a login answer is stored, so a non-empty token marks a
        // finished login.
        waitFor { AuthorityManager.getLazyInstance().token.isNotEmpty() }
        return AuthorityManager.getLazyInstance().token
    }

    @Test
    fun freshStartShowsTheGuideThenLogin() {
        launch()
        assertTrue(StatusManager.instance.isStateOne)
        // On a fresh start the API base URL points at the stub server, so the requests below all
        // reach it.
        assertTrue(ApiConfig.instance.apiBaseUrl.startsWith(server.baseUrl))
        val guide = next(GuideActivity::class.java)
        assertTrue(server.requests.contains("POST /version"))
        val pager = guide.findViewById<ViewPager>(R.id.vpGuide)
        assertEquals(3, pager.adapter!!.count)
        val start = guide.findViewById<View>(R.id.ivLaunch)
        // The start button stays hidden until the last of the three guide pages; index 2 is that
        // last page.
        assertNotEquals(View.VISIBLE, start.visibility)
        pager.currentItem = 2
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()
        // Pressing start stores the current version as the guide version, the same value toLogin
        // sets to skip the guide.
        assertEquals(AppHelper.getVersionName(), LaunchStorage.guideVersion)
        next(LoginActivity::class.java)
    }

    @Test
    fun loginStoresTheSessionOrShowsWhyNot() {
        val activity = toLogin()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llSwitchEnvironment).visibility)
        val dialog = loginDialog(activity)
        val phone = dialog.requireView().findViewById<TextView>(R.id.etPhone)
        phone.text = "13812345678"
        // The phone field shows the eleven digits grouped 3-4-4.
        assertEquals("138 1234 5678", phone.text.toString())

        // A five-digit password is turned down on the device with a toast.
        submit(dialog, "13812345678", "12345")
        waitFor { toast() == app.getString(R.string.launch_pwd_not_less_than_six) }
        // The current request count marks a point, so the next check looks only at requests sent
        // after it.
        val sent = server.requests.size
        submit(dialog, "1381234", "123456")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A seven-digit phone is turned down too, and no login request goes out for it.
        assertFalse(server.requests.drop(sent).any { it.endsWith("user/login") })

        submit(dialog, "13812345678", "654321")
        waitFor { toast() == "手机号或密码错误" }
        // A wrong password leaves the token empty.
        assertEquals("", AuthorityManager.getLazyInstance().token)

        submit(dialog, "13812345678", "123456")
        waitFor { AuthorityManager.getLazyInstance().token.isNotEmpty() }
        assertEquals("13812345678", UserCache.userInfo!!.phone)
        // A right login stores the user and keeps the phone as the last one used.
        assertEquals("13812345678", LaunchStorage.lastUserPhone)
    }

    @Test
    fun aStoredTokenLogsInAgainUnlessTheServerRejectsIt() {
        val token = logInOnScreen()
        restart()
        // After a restart the stored token is used to log in again with PUT user/login, which
        // brings a new token.
        launch()
        waitFor { AuthorityManager.getLazyInstance().token != token }
        assertTrue(server.requests.contains("PUT /api/v1_8_2/user/login"))

        // Once the server has forced the current token out, the next start ends at the login
        // screen.
        server.forceLogout(AuthorityManager.getLazyInstance().token)
        restart()
        launch()
        next(LoginActivity::class.java)
        assertNotEquals(token, AuthorityManager.getLazyInstance().token)
    }

    @Test
    fun switchingTheEnvironmentIsStoredAndUsedAtTheNextStart() {
        val activity = toLogin()
        activity.findViewById<View>(R.id.appUrlPrompt).performClick()
        var dialog: SwitchUrlDialog? = null
        waitFor { dialog = activity.supportFragmentManager.findFragmentByTag(SwitchUrlDialog::class.java.name) as SwitchUrlDialog?; dialog?.view != null }
        val list = dialog!!.requireView().findViewById<RecyclerView>(R.id.rvList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The list holds four environments; the one at position 1 is chosen, and pressing
        // btnDelete must make exits report true.
        assertEquals(4, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(exits { dialog!!.requireView().findViewById<View>(R.id.btnDelete).performClick() })
        assertEquals("test", LaunchStorage.currentEnvUrl)
        // Calling onCreate again acts as the next start: it reads the stored environment and moves
        // StatusManager to state two.
        app.onCreate()
        assertTrue(StatusManager.instance.isStateTwo)
        // StatusManager is shared, so it is put back to state 1 for the tests that follow.
        StatusManager.instance.state = 1
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRunsAgainAForcedLogoutEndsAtLogin() {
        val token = logInOnScreen()
        // With the token expired on the server, the brands call must refresh the token and run
        // again, ending with data and a token that differs.
        server.expireToken(token)
        var brands: List<BrandEntity>? = null
        ApiConfig.instance.getVehicleBrandsRequest().execute(object : ListCallback<BrandEntity>(BrandEntity::class.java, false) {
            override fun onSuccess(data: ArrayList<BrandEntity>) { brands = data }
        })
        waitFor { brands != null }
        assertTrue(brands!!.isNotEmpty())
        assertNotEquals(token, AuthorityManager.getLazyInstance().token)

        // Clearing the queue lets next find the login screen that the forced logout opens, not an
        // older activity.
        shadowOf(app).clearNextStartedActivities()
        server.forceLogout(AuthorityManager.getLazyInstance().token)
        ApiConfig.instance.getVehicleBrandsRequest().execute(object : ListCallback<BrandEntity>(BrandEntity::class.java, false) {
            override fun onSuccess(data: ArrayList<BrandEntity>) {}
        })
        next(LoginActivity::class.java)
    }

    @Test
    fun aNewerVersionIsPromptedDownloadedVerifiedAndInstalled() {
        val apk = ByteArray(300_000) { (it * 7).toByte() }
        // The update is offered as not forced (false); the APK bytes are a 300000-byte repeating
        // pattern.
        server.offerUpdate("9.9.9", apk, false)
        try {
            shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            val splash = launch() as FragmentActivity
            var prompt: UpdatePromptDialog? = null
            waitFor { prompt = splash.supportFragmentManager.fragments.filterIsInstance<UpdatePromptDialog>().firstOrNull(); prompt?.view != null }
            // Half of it is on disk already: the download resumes from there.
            val md5 = java.security.MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
            // The file name is the hex MD5 of the whole APK, and it holds the first 150000 of its
            // 300000 bytes.
            java.io.File(splash.externalCacheDir, "$md5.apk").writeBytes(apk.copyOf(150_000))
            prompt!!.requireView().findViewById<View>(R.id.btnUpdate).performClick()
            var install: Intent? = null
            // The wait passes over other started activities until the ACTION_VIEW install intent
            // appears.
            waitFor { install = shadowOf(app).nextStartedActivity; install?.action == Intent.ACTION_VIEW }
            assertEquals("application/vnd.android.package-archive", install!!.type)
            assertTrue(server.requests.any { it.startsWith("GET /download/") })

            // "Later" goes on with the start, and the same version is not asked again that day.
            restart()
            // This start reaches the guide without a prompt; the guide was never marked seen in
            // this test.
            val again = launch() as FragmentActivity
            next(GuideActivity::class.java)
            assertTrue(again.supportFragmentManager.fragments.none { it is UpdatePromptDialog })
        } finally {
            // The offer lives on the shared server, so it is cleared even when an assertion fails.
            server.clearUpdate()
        }
    }

    /** A version answer that is no JSON is reported as a failed check (1001). */
    @Test
    fun anUnreadableVersionAnswerIsAFailedCheck() {
        val splash = launch() as FragmentActivity
        val codes = ArrayList<Int>()
        // The listener reports the check's outcome through onProgress, and only those codes are
        // recorded.
        UpdateManager(splash, splash.supportFragmentManager, true, object : DownloadListener {
            override fun onStart() {}
            override fun onProgress(progress: Int, urlString: String) { codes.add(progress) }
        }).parseJson("<html>")
        // Text that is not JSON must give exactly one code, 1001.
        waitFor { codes == listOf(1001) }
    }
}
