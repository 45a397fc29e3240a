/*
 * Checks the vehicle search dialog as a phone lays it out, so positions, heights and touches
 * behave as on a device. The dialog's root view is stored in `view` once it shows, and every
 * helper reads from it: `type` uses the dialog's own keyboards, `touch` sends a real touch at a
 * view's on-screen centre, and `showsWhole` checks that a panel fits its card. One test walks
 * through the plate results (known, added by a colleague, added by this user, not found), then the
 * history and a plate photo. Each step goes back to input before the next search.
 */
package cc.alvador.chejinjia.search

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.home.BLUE
import cc.alvador.chejinjia.home.GREEN
import cc.alvador.chejinjia.home.host
import cc.alvador.chejinjia.home.picture
import cc.alvador.chejinjia.home.pictureFile
import cc.alvador.chejinjia.home.signInSeed
import cc.alvador.chejinjia.home.vehiclePages
import cc.alvador.chejinjia.search.vehiclelicense.UploadVehicleLicenseActivity
import cc.alvador.lib.route.Router
import cc.alvador.stubserver.StubServer.Companion.SEED_PHONE
import cc.alvador.stubserver.addKnownVehicle
import cc.alvador.stubserver.addShopVehicle
import cc.alvador.stubserver.editVehicle
import cc.alvador.stubserver.registerPlatePicture
import com.yanzhenjie.album.AlbumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Laid out as a phone shows it: real text sizes on a 1080x1920 xxhdpi screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SearchDialogTest : AppTest() {

    /**
     * Set once the dialog has a view; every helper reads from it, so none may run before that.
     */
    private lateinit var view: View

    private fun key(keys: Int, text: String) {
        // The parameter shadows the id with the keyboard's group. `first` throws if no key has
        // exactly that text.
        val keys = view.findViewById<ViewGroup>(keys)
        (0 until keys.childCount).map { keys.getChildAt(it) as TextView }.first { it.text == text }.performClick()
    }

    /** Clicks on one view count once a second (View.throttleClick). */
    private fun pause() = Thread.sleep(1100)

    private fun type(province: String, plate: String) {
        // Waits first because the province, search and back views throttle clicks. The field is
        // cleared so each plate is typed from empty, one key click per character.
        pause()
        view.findViewById<View>(R.id.llProvince).performClick()
        key(R.id.clProvince, province)
        view.findViewById<EditText>(R.id.etPlateNumber).setText("")
        plate.forEach { key(R.id.clPlateNumber, it.toString()) }
        view.findViewById<View>(R.id.btnSearch).performClick()
    }

    private fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    /** A finger on [target] where it shows on the laid-out dialog: it reaches whatever lies at that place. */
    private fun touch(target: View) {
        pause()
        // Position in window coordinates; the centre is the position plus half the size.
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f; val y = at[1] + target.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // The event is sent to the root view, not to `target`, so whatever lies on top at that
            // point gets it. A covered or off-screen target makes the check after it fail. Idling
            // the main looper runs the resulting click.
            target.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0))
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The panel shows whole on the laid-out dialog: its last row lies inside it, and the card takes its height. */
    private fun showsWhole(id: Int) {
        val panel = view.findViewById<ViewGroup>(id); val content = view.findViewById<View>(R.id.flContent)
        // Waits until the panel shows and neither it nor the card has a layout pending, so the
        // heights read below are final.
        waitFor { shown(id) && !panel.isLayoutRequested && !content.isLayoutRequested }
        val last = (0 until panel.childCount).map { panel.getChildAt(it) }.last { it.visibility == View.VISIBLE }
        // The last visible child must end inside the panel, above zero and not past its height.
        // The card's height must equal the panel's.
        assertTrue(last.bottom in 1..panel.height)
        assertEquals(panel.height, content.height)
    }

    private fun back() {
        pause()
        view.findViewById<View>(R.id.ivVehicleBack).performClick()
    }

    @Test
    fun plateSearchFromTheKeyboardsAndAPhotoWithItsResultsAndHistory() {
        signInSeed()
        val pages = vehiclePages()
        // A known vehicle not in the shop, plus two shop vehicles; the second is edited to look
        // added by a colleague.
        server.addKnownVehicle("川", "A30001", modelName = "朗逸 1.5L", ownerName = "张车主")
        server.addShopVehicle(SEED_PHONE, "粤", "B30002")
        server.addShopVehicle(SEED_PHONE, "粤", "B30004")
        server.editVehicle(SEED_PHONE, "粤", "B30004") { addedBy = "colleague"; addedByName = "李同事" }
        val activity = host()
        // Shows the dialog the way the search service hands it out, then waits for its view.
        Router.getService(ISearchService::class.java)!!.getSearchFragment(activity).showDialog(activity.supportFragmentManager)
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is SearchVehicleDialog }?.view != null }
        view = activity.supportFragmentManager.fragments.first { it is SearchVehicleDialog }.requireView()

        // known, not yet added: offers adding it
        type("川", "A30001")
        // The shown plate is the province label followed by the field text.
        assertEquals("川A30001", view.findViewById<EditText>(R.id.etPlateNumber).let { view.findViewById<TextView>(R.id.tvProvince).text.toString() + it.text })
        showsWhole(R.id.layoutNotYetAdded)
        assertEquals("朗逸 1.5L", view.findViewById<TextView>(R.id.tvModelName).text)
        // plate, model and owner fit in the vehicle card
        val card = view.findViewById<View>(R.id.clVehicleInfoBg)
        // The owner row must end above the card's bottom padding.
        assertTrue(view.findViewById<View>(R.id.llOwner).bottom <= card.height - card.paddingBottom)

        // added by a colleague: no 查看车辆; then one added by this user: its vehicle page opens
        back()
        type("粤", "B30004")
        showsWhole(R.id.layoutHasAdded)
        // A colleague's vehicle shows the other-added note and hides the button that opens the
        // vehicle.
        assertTrue(shown(R.id.tvOtherAdded) && !shown(R.id.btnHasAddedToVehicleIndex))
        back()
        type("粤", "B30002")
        showsWhole(R.id.layoutHasAdded)
        view.findViewById<View>(R.id.btnHasAddedToVehicleIndex).performClick()
        assertEquals(listOf("粤B30002"), pages.opened)

        // not found: offers the licence upload for that plate
        back()
        type("川", "A39999")
        showsWhole(R.id.layoutNotFound)
        // A touch rather than performClick, so the link must be reachable on screen. The upload
        // screen is started for result from the host, with the plate in extra "hphm".
        touch(view.findViewById(R.id.tvNotFoundUploadVehicle))
        val upload = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UploadVehicleLicenseActivity::class.java.name, upload.intent.component!!.className)
        assertEquals("A39999", upload.intent.getStringExtra("hphm"))
        // Uses up the matching app-level start so later queue reads are not affected by it.
        shadowOf(app).nextStartedActivity

        // history: newest first
        back()
        showsWhole(R.id.layoutInput)
        view.findViewById<View>(R.id.tvHistory).performClick()
        showsWhole(R.id.layoutHistory)
        val history = view.findViewById<RecyclerView>(R.id.rvHistory).adapter as cc.alvador.chejinjia.SearchHistoryAdapter
        // Every searched plate is kept, newest first, including the one not found.
        assertEquals(listOf("A39999", "B30002", "B30004", "A30001"), history.data.map { it.hphm })
        // a row searches its plate again and only the result shows; back leads to the history
        touch(view.findViewById<RecyclerView>(R.id.rvHistory).getChildAt(3))
        showsWhole(R.id.layoutNotYetAdded)
        assertTrue(!shown(R.id.layoutHistory))
        back()
        showsWhole(R.id.layoutHistory)

        // a photo of a plate is recognised into the fields
        val photo = picture(GREEN, BLUE)
        server.registerPlatePicture(photo, "浙", "C30003")
        // Camera permission is granted so the album asks for a camera capture, which is answered
        // with the plate picture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        view.findViewById<View>(R.id.ivHistoryBack).performClick()
        view.findViewById<View>(R.id.flScanPlateNumber).performClick()
        val album = next(AlbumActivity::class.java)
        val camera = shadowOf(album).nextStartedActivityForResult
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(pictureFile(photo, "plate.png"))))
        // The recognised plate fills the field, and the province goes to its own label.
        waitFor { view.findViewById<EditText>(R.id.etPlateNumber).text.toString() == "C30003" }
        assertEquals("浙", view.findViewById<TextView>(R.id.tvProvince).text.toString())
    }
}
