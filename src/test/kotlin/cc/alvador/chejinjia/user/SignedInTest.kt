package cc.alvador.chejinjia.user

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.provider.IUserService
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
}
