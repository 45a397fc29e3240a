/*
 * Drives the licence upload flow from a plate route to an added shop vehicle. `pick` goes through
 * the photo dialog and the album activity and feeds a picture file back as the album's result; the
 * stub server then recognises each registered picture as the licence it was given. The test first
 * shows that a licence for another plate is refused with a toast. It then submits the matching
 * one, follows the licence info screen started for result, edits the owner and type, and checks
 * what the server stored and which vehicle page opened.
 */
package cc.alvador.chejinjia.search

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.home.BLUE
import cc.alvador.chejinjia.home.GREEN
import cc.alvador.chejinjia.home.RED
import cc.alvador.chejinjia.home.host
import cc.alvador.chejinjia.home.picture
import cc.alvador.chejinjia.home.pictureFile
import cc.alvador.chejinjia.home.signInSeed
import cc.alvador.chejinjia.home.vehiclePages
import cc.alvador.chejinjia.search.route.VehicleRoutes
import cc.alvador.chejinjia.search.vehiclelicense.UploadVehicleLicenseActivity
import cc.alvador.chejinjia.search.vehiclelicense.VehicleLicenseInfoActivity
import cc.alvador.stubserver.Licence
import cc.alvador.stubserver.StubServer.Companion.SEED_PHONE
import cc.alvador.stubserver.registerLicencePicture
import cc.alvador.stubserver.shopVehicle
import com.yanzhenjie.album.AlbumActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LicenceTest : AppTest() {

    /** Picks [photo] in the photo dialog the upload screen opens ("from the album"). */
    private fun pick(upload: UploadVehicleLicenseActivity, photo: ByteArray, name: String) {
        Thread.sleep(1100)      // one click a second per view (View.throttleClick)
        upload.findViewById<View>(R.id.llUploadVehicleLicense).performClick()
        var dialog: DialogFragment? = null
        // `as?` leaves `dialog` null while no fragment with that tag exists, so the wait continues
        // until the dialog is found and has a view.
        waitFor { dialog = upload.supportFragmentManager.findFragmentByTag("GetPhotoDialog") as? DialogFragment; dialog?.view != null }
        dialog!!.requireView().findViewById<View>(R.id.flFromAlbum).performClick()
        val album = next(AlbumActivity::class.java)
        shadowOf(app).nextStartedActivity      // the system picker the album asks for
        // Answers the request the album started with RESULT_OK and the picture's file URI, as if
        // the user had picked that file.
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(pictureFile(photo, name))))
        // The submit button is enabled only once a picture is in place, so the caller can click it
        // straight after.
        waitFor { upload.findViewById<View>(R.id.tvSubmit).isEnabled }
    }

    @Test
    fun aLicencePhotoIsRecognisedCheckedEditedAndAddsTheVehicle() {
        signInSeed()
        // `pages` records which vehicle pages open, so the end of the flow can be checked.
        val pages = vehiclePages()
        // Granted first so the album can read the picture file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Two pictures with different colours. The server tells them apart by content and returns
        // the licence registered for each.
        val mine = picture(RED, GREEN); val other = picture(BLUE, RED)
        server.registerLicencePicture(mine, Licence("川", "A40001", "张三", "LSVAU2180N2123456", "大众牌SVW71510", "E12345",
            "小型轿车", "2019-03-05 00:00:00", "非营运", "2019-03-06 00:00:00"))
        server.registerLicencePicture(other, Licence("川", "A49999", "李四", "LSVAU2180N2654321", "丰田牌", "E54321",
            "小型轿车", "2018-01-01 00:00:00", "非营运", ""))

        // The plate in the route is what the upload screen checks the recognised licence against,
        // and what its message shows.
        VehicleRoutes.uploadLicenseRoute("川", "A40001").navigate(host())
        val upload = next(UploadVehicleLicenseActivity::class.java)
        assertEquals("请上传车牌为 川A40001 的行驶证照片", upload.findViewById<TextView>(R.id.tvMessage).text)

        // a licence of another plate is refused
        pick(upload, other, "other.png")
        // The other picture is recognised as a different plate, so submitting produces the
        // mismatch toast and does not move on.
        upload.findViewById<View>(R.id.tvSubmit).performClick()
        waitFor { toast() == "行驶证车牌与查询车牌不一致" }

        // the right one opens the licence info, filled from the recognition
        upload.findViewById<View>(R.id.ivDelete).performClick()
        // The earlier picture is deleted first; then a fresh pick, after the one-second throttle,
        // loads the matching picture.
        pick(upload, mine, "mine.png")
        upload.findViewById<View>(R.id.tvSubmit).performClick()
        var forResult: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor {    // the starts so far queue up before it (album, picker, the upload screen itself)
            forResult = shadowOf(upload).nextStartedActivityForResult
            forResult?.intent?.component?.className == VehicleLicenseInfoActivity::class.java.name
        }
        // Runs the captured intent as a real activity. The register date shows only the day part
        // of the recognised date-time.
        val info = start(forResult!!.intent) as VehicleLicenseInfoActivity
        assertEquals("川A40001", info.findViewById<TextView>(R.id.tvPlateNo).text.toString())
        assertEquals("2019-03-05", info.findViewById<TextView>(R.id.tvRegisterDate).text.toString())

        // edit the owner, choose the type from its list, submit
        info.findViewById<EditText>(R.id.etOwner).setText("张三丰")
        info.findViewById<View>(R.id.flVehicleType).performClick()
        var choose: DialogFragment? = null
        waitFor { choose = info.supportFragmentManager.findFragmentByTag("BottomChooseDialog") as? DialogFragment; choose?.view != null }
        val types = choose!!.requireView().findViewById<RecyclerView>(R.id.rvList)
        // Lays the list out 1080x4000 so that every type row is built, then finds the row by its
        // exact text. It lays the list out again on each call so the row reflects the latest
        // selection.
        fun row(text: String): View {
            types.measure(0, 0); types.layout(0, 0, 1080, 4000)
            return (0 until types.childCount).map { types.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvText).text == text }
        }
        row("小型普通客车").performClick()
        // The tick shows once the tapped row is selected, and only then is confirm pressed.
        waitFor { row("小型普通客车").findViewById<View>(R.id.ivSelect).visibility == View.VISIBLE }
        choose!!.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { info.findViewById<TextView>(R.id.tvVehicleType).text.toString() == "小型普通客车" }
        info.findViewById<View>(R.id.btnAddVehicle).performClick()

        // The server marks the vehicle added. Its stored licence map has the edited owner and
        // chosen type, and keeps the full register date-time.
        waitFor { server.shopVehicle(SEED_PHONE, "川", "A40001")?.added == true }
        val added = server.shopVehicle(SEED_PHONE, "川", "A40001")!!.licence
        assertEquals(listOf("张三丰", "小型普通客车", "2019-03-05 00:00:00"), listOf(added["syr"], added["cllx"], added["cdrq"]))
        // Adding opens the new vehicle's page and finishes the info screen with RESULT_OK.
        waitFor { pages.opened == listOf("川A40001") }
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
    }
}
