package cc.alvador.chejinjia.home

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.lib.lifecycle.bus.LiveEventBus
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.Router
import cc.alvador.lib.view.BaseFragment
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** What a password login leaves behind (launch/login/LoginCallback), without the login screen. */
fun AppTest.signInSeed(phone: String = StubServer.SEED_PHONE): String {
    val token = AppTest.server.login(phone)
    val uid = AppTest.server.edit { userByPhone(phone)!!.uid }
    AuthorityManager.getLazyInstance().token = token
    UserCache.userInfo = UserEntity().apply { this.uid = uid; this.phone = phone; this.token = token; name = "王测试" }
    CacheManager.initUserStorage(uid)
    return uid
}

/** A plain activity to hold the fragments and dialogs the app gets from its services. */
fun AppTest.host(): FragmentActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
    .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

fun AppTest.click(root: View, id: Int) {
    root.findViewById<View>(id).performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** A picture (PNG) of two colour bands; different bands give pictures the recognisers tell apart. */
fun picture(left: Int, right: Int, w: Int = 96, h: Int = 48): ByteArray {
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    for (x in 0 until w) for (y in 0 until h) bmp.setPixel(x, y, if (x < w / 2) left else right)
    return ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}

fun AppTest.pictureFile(bytes: ByteArray, name: String): File = File(app.cacheDir, name).also { it.writeBytes(bytes) }

val RED = Color.rgb(220, 30, 30)
val BLUE = Color.rgb(30, 60, 220)
val GREEN = Color.rgb(30, 180, 90)

/**
 * Stands in for the vehicle module's service: records the vehicle pages the app asks for (sf + hphm); the groups
 * come from the vehicle module's own request.
 */
class VehiclePages : IVehicleService {
    val opened = ArrayList<String>()
    override fun toVehicleList(source: String, userName: String, type: String, orderPage: Boolean): RouteNavigator {
        opened.add(source + userName)
        return RouteNavigator("/vehicle/vehicleList")
    }
    override fun getVehicleEvents(): LiveEventBus.Event<TopVehicleInfoEntity> = LiveEventBus.getChannel("test_vehicle_events")
    override fun getVehicleData(type: String, source: String): PostRequest? = null
    override fun getVehicleConfig(): GetRequest = cc.alvador.chejinjia.vehicle.api.VehicleApi.getGroupList()
    override fun toVehicleInfo(vehicleId: Long, time: Long, source: String): RouteNavigator = throw UnsupportedOperationException()
    override fun getVehicleFragment(activity: Activity): BaseFragment = throw UnsupportedOperationException()
}

fun vehiclePages(): VehiclePages = VehiclePages().also { pages -> Router.registerService(IVehicleService::class.java) { pages } }

/** The list's rows, laid out (tests have no window that lays them out). */
fun androidx.recyclerview.widget.RecyclerView.rowViews(): List<View> {
    measure(0, 0); layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}
