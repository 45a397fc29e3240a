package cc.alvador.chejinjia.vehicle

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.stubserver.StubServer
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.afollestad.materialdialogs.actions.getActionButton

/** Signed-in session, route opening and list/toast lookups shared by the vehicle tests. */
abstract class VehicleTestBase : AppTest() {
    /** Each test signs in as a user of its own shop, so the shared server's vehicles don't mix. */
    val phone = "139" + (10_000_000 + next.incrementAndGet()).toString().takeLast(8)

    companion object {
        private val next = java.util.concurrent.atomic.AtomicInteger((System.nanoTime() % 1_000_000).toInt())
    }

    /** Stores what a password login stores (launch/login/LoginCallback). */
    fun signIn() {
        server.addUser(phone, "123456", "王测试")
        val uid = server.edit { userByPhone(phone)!!.uid }
        AuthorityManager.getLazyInstance().token = server.login(phone)
        UserCache.userInfo = UserEntity().apply { this.uid = uid; this.phone = phone; name = "王测试" }
        CacheManager.initUserStorage(uid)
    }

    /** A plain activity, as a host for fragments and a start point for routes. */
    fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
        .also { it.setTheme(cc.alvador.chejinjia.R.style.AppTheme) }

    /** Opens [route] through RouteNavigator from [from] and starts the activity it asked for. */
    fun <T : Activity> open(route: RouteNavigator, cls: Class<T>, from: Activity = host()): T {
        route.navigate(from)
        return next(cls)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> rows(rv: RecyclerView): List<T> = (rv.adapter as BaseQuickAdapter<T, *>).data

    fun rows(activity: Activity, id: Int = R.id.rvList): List<Any?> = rows<Any?>(activity.findViewById<RecyclerView>(id))

    /** Adds [make]'s fragment to a plain activity, visible to the user. */
    fun <F : androidx.fragment.app.Fragment> hostFragment(make: (AppCompatActivity) -> F): F {
        val a = host()
        a.setContentView(android.widget.FrameLayout(a).apply { id = android.R.id.custom })
        val f = make(a)
        a.supportFragmentManager.beginTransaction().add(android.R.id.custom, f).commitNow()
        @Suppress("DEPRECATION")
        f.userVisibleHint = true
        return f
    }

    /** A row tap as the adapter reports it. */
    fun itemClick(rv: RecyclerView, position: Int) {
        val a = rv.adapter as BaseQuickAdapter<*, *>
        a.onItemClickListener!!.onItemClick(a, View(rv.context), position); idle()
    }

    /** A tap on the child view [viewId] of a row. */
    fun childClick(rv: RecyclerView, position: Int, viewId: Int) {
        val a = rv.adapter as BaseQuickAdapter<*, *>
        a.onItemChildClickListener!!.onItemChildClick(a, View(rv.context).apply { id = viewId }, position); idle()
    }

    /** Texts of the shown TextViews under [v]. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The latest MaterialDialog: its texts, and a tap on its positive button. */
    fun dialogTexts() = texts((org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog).view)

    fun confirmDialog() {
        val d = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        d.getActionButton(com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick(); idle()
    }

    fun click(v: View) = v.performClick().also { idle() }

    fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** Text of the latest toast (lib ToastUtils shows a custom view with tvToast). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(cc.alvador.chejinjia.R.id.tvToast)?.text?.toString()

    /** The requests the server got so far, as "METHOD path". */
    fun requests() = server.requests.toList()
}
