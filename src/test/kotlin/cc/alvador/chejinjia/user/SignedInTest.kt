package cc.alvador.chejinjia.user

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.view.BaseFragment
import cc.alvador.lib.view.FragmentSwitcher
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

/** A fresh account (own shop) signed in as a login stores it; helpers for the screens of the user and record modules. */
abstract class SignedInTest : AppTest() {
    companion object {
        private val next = AtomicInteger(1)
    }

    lateinit var phone: String

    /** Adds an account and stores its session the way LoginCallback does. */
    fun signIn(): UserEntity {
        phone = "1370000%04d".format(next.getAndIncrement())
        server.addUser(phone, "abc123", "张三", "测试汽修店")
        val token = server.login(phone)
        val user = UserEntity()
        user.token = token; user.phone = phone; user.name = "张三"; user.shopName = "测试汽修店"
        user.uid = server.edit { userByPhone(phone)!!.uid }
        AuthorityManager.getLazyInstance().token = token
        UserCache.userInfo = user
        CacheManager.initUserStorage(user.uid)
        return user
    }

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    private val lastTap = WeakHashMap<View, Long>()

    /** A click as a person makes it: at least the 1 s throttle window after the previous one on the same view. */
    fun tap(view: View) {
        lastTap[view]?.let { Thread.sleep(maxOf(0, it + 1100 - System.currentTimeMillis())) }
        view.performClick()
        lastTap[view] = System.currentTimeMillis()
    }

    /** The user tab as MainActivity gets and shows it: from IUserService, in a FragmentSwitcher. */
    fun hostUserTab(): BaseFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        val fragment = Router.getService(IUserService::class.java)!!.getUserFragment(host)
        FragmentSwitcher(host.supportFragmentManager, container.id, arrayListOf<Fragment>(fragment), arrayListOf("user"))
        waitFor { fragment.view != null }
        return fragment
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<T, *>).data

    /** Lays the list out on a phone-sized screen and gives the view of row [index] (after the header, if any). */
    fun row(list: RecyclerView, index: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val header = (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        return list.findViewHolderForAdapterPosition(index + header)!!.itemView
    }

    fun clickRow(list: RecyclerView, index: Int) = row(list, index).performClick()

    /** Stands for the web-page service (another module): records the pages asked for. */
    class FakeH5 : IH5Service {
        val asked = ArrayList<Triple<String, Int, Boolean>>()
        override fun toH5Activity(url: String, color: Int, title: String, source: String, isDark: Boolean, showTitle: Boolean): RouteNavigator {
            asked.add(Triple(url, color, showTitle))
            return RouteNavigator("/test/h5").withString("indexUrl", url)
        }
        override fun getH5Fragment(activity: androidx.fragment.app.FragmentActivity, url: String, color: Int, title: String, source: String, isDark: Boolean) =
            throw UnsupportedOperationException()
        override fun clearCache() {}
    }

    fun fakeH5(): FakeH5 = FakeH5().also { fake -> Router.registerService(IH5Service::class.java) { fake } }
}
