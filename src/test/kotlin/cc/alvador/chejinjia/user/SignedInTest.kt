package cc.alvador.chejinjia.user

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.view.BaseFragment
import cc.alvador.lib.view.FragmentSwitcher
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Robolectric

/** Screens of the user and record modules, signed in as a fresh account. */
abstract class SignedInTest : AppTest() {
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
