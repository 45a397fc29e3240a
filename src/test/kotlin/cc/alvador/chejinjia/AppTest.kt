package cc.alvador.chejinjia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.UserEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.WeakHashMap
import org.robolectric.shadows.ShadowToast
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the replacement server runs for the whole test JVM (one per sandbox) and `app.server`
 * points the app's URLs at it before the Application starts. The app's singletons outlive a
 * test (one JVM), so the stores and the activity stack are emptied after each one, as a new
 * process would find them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: StubServer by lazy { StubServer.start() }

        /** Each Robolectric sandbox (one per graphics mode) has its own server: the class that runs points `app.server` at it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("app.server", server.baseUrl.trimEnd('/'))
        }
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** What a new process finds: no activity of the app's is open. */
    fun restart() {
        shadowOf(app).clearNextStartedActivities()
        ActivityStack.activities.clear()
        ActivityStack.currentActivity = null
    }

    @After
    fun endProcess() {
        restart()
        // A new process has only the table the app registers at start, none of a test's own.
        for (table in listOf("routes", "factories", "services", "initialised")) {
            when (val t = Router::class.java.getDeclaredField(table).apply { isAccessible = true }.get(Router)) {
                is MutableMap<*, *> -> t.clear()
                is MutableSet<*> -> t.clear()
            }
        }
        AuthorityManager.getLazyInstance().resetSession()
        CacheManager.getLocalCache2().clear()
        CacheManager.getGlobalCache2().clear()
    }

    lateinit var phone: String

    /** Adds an account of its own (own shop) and stores its session the way LoginCallback does. */
    fun signIn(): UserEntity {
        phone = generateSequence(1) { it + 1 }.map { "1370000%04d".format(it) }.first { server.edit { userByPhone(it) } == null }
        server.addUser(phone, "abc123", "张三", "测试汽修店")
        val user = UserEntity()
        user.token = server.login(phone); user.phone = phone; user.name = "张三"; user.shopName = "测试汽修店"
        user.uid = server.edit { userByPhone(phone)!!.uid }
        AuthorityManager.getLazyInstance().token = user.token
        UserCache.userInfo = user
        CacheManager.initUserStorage(user.uid)
        return user
    }

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    private val lastTap = WeakHashMap<View, Long>()

    /** A click as a person makes it: after the 1 s throttle window of the previous click on the same view. */
    fun tap(view: View) {
        lastTap[view]?.let { Thread.sleep(maxOf(0, it + 1100 - System.currentTimeMillis())) }
        view.performClick()
        lastTap[view] = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<T, *>).data

    /** Lays the list out on a phone-sized screen and gives the view of row [index] (after the header, if any). */
    fun row(list: RecyclerView, index: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val header = (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        return list.findViewHolderForAdapterPosition(index + header)!!.itemView
    }

    /** Runs the main looper (and lets background work finish) until [done] holds. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) = cc.alvador.lib.waitFor(timeoutMs, done)

    /** Starts the manifest's launcher activity, as the home screen does. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits for the next activity the app starts, and starts it. */
    fun <T : Activity> next(cls: Class<T>, timeoutMs: Long = 15_000): T {
        var intent: Intent? = null
        waitFor(timeoutMs) { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertNotNull(intent)
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component}, not $cls" }
        return cls.cast(start(intent!!))
    }

    /** Runs [block] and tells whether the app asked to exit (System.exit, turned into an exception here). */
    fun exits(block: () -> Unit): Boolean {
        var exited = false
        val previous = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit $status")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(previous)
        }
        return exited
    }

    /** Stands for the web-page service (h5, another module): records the pages asked for. */
    class FakeH5 : IH5Service {
        data class Page(val url: String, val color: Int, val title: String, val showTitle: Boolean)
        val asked = ArrayList<Page>()
        override fun toH5Activity(url: String, color: Int, title: String, source: String, isDark: Boolean, showTitle: Boolean): RouteNavigator {
            asked.add(Page(url, color, title, showTitle))
            return RouteNavigator("/test/h5").withString("indexUrl", url)
        }
        override fun getH5Fragment(activity: androidx.fragment.app.FragmentActivity, url: String, color: Int, title: String, source: String, isDark: Boolean) =
            throw UnsupportedOperationException()
        override fun clearCache() {}
    }

    fun fakeH5(): FakeH5 = FakeH5().also { fake -> Router.registerService(IH5Service::class.java) { fake } }
}
