/*
 * Lets the user pick a vehicle licence photo, preview it, upload it through OssUploader and then
 * send the returned URL with the province and plate number in an OCR request. initArgs reads both
 * values from the route parameters and builds or reuses the photo dialog before initView wires its
 * callbacks. Choosing a photo goes through loadPhoto, which stores the file and enables submit,
 * and deleting the photo reverses that. The photo path survives recreation through the saved-state
 * bundle.
 */
package cc.alvador.chejinjia.search.vehiclelicense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.tool.OssUploader
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.GetPhotoDialog
import cc.alvador.chejinjia.search.R
import cc.alvador.chejinjia.search.api.SearchRequestFactory
import cc.alvador.lib.glide.GlideLoader
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.search_activity_upload_vehicle_license.*

class UploadVehicleLicenseActivity : MyBaseActivity() {
    // Set in initArgs to either the fragment restored under the tag "GetPhotoDialog" or a new one.
    private lateinit var getPhotoDialog: GetPhotoDialog
    // loadPhoto sets this and enables submit; the delete button disables submit before clearing
    // it.
    private var licensePhoto: File? = null
    internal var province: String = ""
    internal var plateNumber: String = ""

    override fun getLayoutID(): Int = R.layout.search_activity_upload_vehicle_license

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for REQUEST_CODE_VERIFY is forwarded to this activity's caller, and the
        // screen closes.
        if (requestCode == REQUEST_CODE_VERIFY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the file path is saved; initArgs reloads it through loadPhoto after recreation.
        licensePhoto?.let { outState.putString(KEY_VEHICLE_LICENSE_PHOTO, it.absolutePath) }
    }

    override fun initView() {
        super.initView()
        getPhotoDialog.setFileCallback { loadPhoto(it) }
        getPhotoDialog.setCancelCallback { showErrorRes(R.string.search_upload_vehicle_license_compress_fail) }
        llUploadVehicleLicense.throttleClick { getPhotoDialog.showDialog(supportFragmentManager) }
        ivDelete.throttleClick {
            tvSubmit.isEnabled = false
            licensePhoto = null
            invisible(ivVehicleLicense, ivDelete)
            visible(llUploadVehicleLicense)
        }
        tvSubmit.throttleClick { uploadVehicleLicense() }
    }

    private fun uploadVehicleLicense() {
        showLoadingRes(R.string.search_upload_vehicle_license_loading)
        // The non-null assertion relies on submit being enabled by loadPhoto and disabled before
        // the photo is cleared. On success the uploaded URL goes to requestRecognition; on failure
        // the loader is hidden and the message is shown.
        OssUploader.uploadFile("vehicle", licensePhoto!!, this, { requestRecognition(it) }, {
            dismissLoading()
            showMessage(it)
        })
    }

    private fun requestRecognition(url: String) {
        // The request is bound to this activity's lifecycle, and the callback is given
        // VehicleLicenseEntity as its result type.
        SearchRequestFactory.createOcrVehicleLicenseRequest(province, plateNumber, url).bindLifecycle(this)
                .execute(UploadVehicleLicenseCallback(this, VehicleLicenseEntity::class.java))
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        tvMessage.text = String.format(ResourceUtils.getString(R.string.search_upload_vehicle_license_message), province, plateNumber)
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        RouteParams(this).run {
            province = getParam("sf")
            plateNumber = getParam("hphm")
        }
        // Reusing the tagged fragment after recreation lets initView attach its callbacks to the
        // dialog that the fragment manager restored.
        getPhotoDialog = supportFragmentManager.findFragmentByTag("GetPhotoDialog") as? GetPhotoDialog ?: GetPhotoDialog()
        bundle?.getString(KEY_VEHICLE_LICENSE_PHOTO)?.let { loadPhoto(File(it)) }
    }

    private fun loadPhoto(file: File) {
        licensePhoto = file
        GlideLoader.with(this).load(file).centerCrop().transform(CenterCrop(),
                RoundedCornersTransformation(6.dpToPx(), 0)).into(ivVehicleLicense)
        visible(ivDelete, ivVehicleLicense)
        invisible(llUploadVehicleLicense)
        tvSubmit.isEnabled = true
    }

    companion object {
        private const val KEY_VEHICLE_LICENSE_PHOTO = "vehicle_license_photo_path"
        private const val REQUEST_CODE_VERIFY = 1001
    }
}
