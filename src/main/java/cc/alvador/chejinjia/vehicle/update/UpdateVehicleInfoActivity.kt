/*
 * Screen that collects license details for adding or updating a vehicle, either from a photo or
 * from the etVin text; two radio buttons pick the mode. initArgs must run before initView, because
 * initView uses getPhotoDialog, which initArgs assigns. btnNext either uploads the photo via
 * OssUploader and asks ISearchService to recognise it (handled by LicenseVerifyCallback), or
 * queries VehicleApi with the typed text (handled by VehicleLicenseCallback). Both callbacks read
 * sf, hphm, the vehicle id and the add flag through the companion accessors, then route on. An
 * update-success event on VehicleEventBus finishes this activity.
 */
package cc.alvador.chejinjia.vehicle.update

import android.os.Bundle
import cc.alvador.chejinjia.common.entity.VehicleLicenseEntity
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.common.tool.OssUploader
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.GetPhotoDialog
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.lib.glide.GlideLoader
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.vehicle_activity_update_info.*
import java.io.File

@Suppress("PropertyName")
class UpdateVehicleInfoActivity : MyBaseActivity() {

    /**
     * The callbacks hold only the activity, so they read these fields when the response arrives,
     * not when the request is sent.
     */
    companion object {
        // 供回调读取页面参数
        fun isAddVehicleFlag(activity: UpdateVehicleInfoActivity) = activity.isAddVehicle

        fun getVehicleId(activity: UpdateVehicleInfoActivity) = activity.vehicleId

        fun getSf(activity: UpdateVehicleInfoActivity) = activity.sf

        fun getHphm(activity: UpdateVehicleInfoActivity) = activity.hphm
    }

    private var isAddVehicle = false
    /**
     * Null until a photo is picked or restored, and cleared again by ibDelete.
     * uploadVehicleLicense force-unwraps it, so that path relies on refreshButtonState keeping
     * btnNext disabled while this is null.
     */
    private var vehiclePhoto: File? = null
    /**
     * Assigned in initArgs from the fragment tagged GetPhotoDialog, or from a new instance, so a
     * dialog that survived recreation gets the callbacks set in initView.
     */
    private lateinit var getPhotoDialog: GetPhotoDialog
    private var vehicleId = ""
    private var sf = ""
    private var hphm = ""

    override fun getLayoutID(): Int {
        return R.layout.vehicle_activity_update_info
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the photo path is saved; initArgs reads it from the restore bundle and shows the
        // photo again.
        vehiclePhoto?.let { photo -> outState.putString("vehicle_license_photo_path", photo.absolutePath) }
    }

    override fun initView() {
        super.initView()
        VehicleEventBus.updateSuccessEvent().observe(this, FinishObserver(this))
        // The two radios are kept exclusive by hand: checking one unchecks the other, then btnNext
        // is re-evaluated for the new mode.
        rbHasVehicleLicensePhoto.throttleClick {
            rbNoVehicleLicensePhoto.isChecked = false
            refreshButtonState()
        }
        rbNoVehicleLicensePhoto.throttleClick {
            rbHasVehicleLicensePhoto.isChecked = false
            refreshButtonState()
        }
        // Cancelling the dialog is reported with the compression-failure string.
        getPhotoDialog.setFileCallback { showVehiclePhoto(it) }
        getPhotoDialog.setCancelCallback { showErrorRes(R.string.vehicle_license_compress_fail) }
        KeyboardUtils.addUpperCaseWatcher(etVin)
        etVin.addTextChangedListener(VinTextWatcher(this))
        ibUpload.throttleClick { getPhotoDialog.showDialog(supportFragmentManager) }
        // Clears the file and restores the upload prompt and default image, which disables btnNext
        // in photo mode.
        ibDelete.throttleClick {
            vehiclePhoto = null
            visible(ibUpload, tvUpload)
            invisible(ibDelete)
            ivVehicleLicense.setImageResource(R.drawable.vehicle_license_default)
            refreshButtonState()
        }
        btnNext.throttleClick {
            if (rbHasVehicleLicensePhoto.isChecked) {
                uploadVehicleLicense()
            } else {
                submitVehicleInfo()
            }
        }
    }

    internal fun refreshButtonState() {
        // Unless the photo radio is checked (including when neither radio is), the etVin rule
        // applies. For example, "ab" typed enables the button even with no photo.
        btnNext.isEnabled = if (rbHasVehicleLicensePhoto.isChecked) {
            vehiclePhoto != null
        } else {
            etVin.text.isNotEmpty()
        }
    }

    /**
     * This touches views, so calling it from initArgs on restore needs the layout already
     * inflated.
     */
    private fun showVehiclePhoto(file: File) {
        vehiclePhoto = file
        refreshButtonState()
        invisible(ibUpload, tvUpload)
        visible(ibDelete)
        // CenterCrop runs before the 12 dp corner rounding, so the corners are cut from the
        // cropped image.
        GlideLoader.with(this)
            .load(vehiclePhoto)
            .transform(CenterCrop(), RoundedCornersTransformation(12.dpToPx(), 0))
            .into(ivVehicleLicense)
    }

    private fun uploadVehicleLicense() {
        showLoadingRes(R.string.vehicle_license_discern_loading)
        // Loading stays up on upload success while searchVehicle receives the returned path; on
        // failure it is dismissed and the error shown.
        OssUploader.uploadFile("vehicle", vehiclePhoto!!, this, { searchVehicle(it) }, {
            dismissLoading()
            showMessage(it)
        })
    }

    private fun submitVehicleInfo() {
        // VehicleLicenseCallback dismisses this loading in onFinish.
        showLoading("")

        VehicleApi.getAportByVin(sf, hphm, etVin.text.toString())
            .bindLifecycle(this)
            .execute(VehicleLicenseCallback(this, VehicleLicenseEntity::class.java))
    }

    private fun searchVehicle(path: String) {
        // If Router returns no ISearchService, no request is sent and no callback runs.
        Router.getService(ISearchService::class.java)
            ?.getSearchData(sf, hphm, path)
            ?.bindLifecycle(this)
            ?.execute(LicenseVerifyCallback(this, path, VehicleLicenseEntity::class.java))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Extras are copied into fields first, so the callbacks see these values.
        RouteRequest(this).apply {
            isAddVehicle = getBooleanExtra("isAddVehicle")
            vehicleId = parseStringExtra("vehicle_id")
            sf = parseStringExtra("sf")
            hphm = parseStringExtra("hphm")
        }
        getPhotoDialog = supportFragmentManager.findFragmentByTag("GetPhotoDialog") as? GetPhotoDialog
            ?: GetPhotoDialog()
        // The bundle is non-null only on recreation, which is when a saved photo path is shown
        // again.
        bundle?.run {
            getString("vehicle_license_photo_path")?.let { path -> showVehiclePhoto(File(path)) }
        }
    }

}
