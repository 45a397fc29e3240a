/*
 * Checks a vehicle's information against the server and lets the user act on the result.
 * showWithBaseView starts the request, and UpdateVehicleInfoCallback answers by calling
 * showUpdateInfo, which stores the state and shows the dialog. restoreState picks one of three
 * layouts from hasUpdate and the new plate, and the modify button routes to the edit page, submits
 * a revision or posts an update event. Any event on updateSuccessEvent closes the dialog through
 * VehicleInfoObserver.
 */
package cc.alvador.chejinjia.vehicle.update

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.chejinjia.common.view.base.LoadingBaseFragment
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.store.VehiclePromptStore
import cc.alvador.chejinjia.vehicle.event.VehicleEventBus
import cc.alvador.chejinjia.vehicle.entity.VehicleUpdateEntity
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.route.navigate
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.load
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView

/**
 * 车辆信息变更弹框
 */
class UpdateVehicleInfoDialog : LoadingBaseFragment() {


    /**
     * Marks the add-vehicle flow; it decides whether a confirmed change is submitted as a revision
     * or only broadcast, and it is passed to the edit route.
     */
    private var isAddVehicle = false

    /**
     * 已修改
     */
    private var hasUpdate = false

    /**
     * 原车辆信息
     */
    private lateinit var vehicleInfo: TopVehicleInfoEntity

    /**
     * 修改后的车辆信息
     */
    lateinit var newVehicleInfo: TopVehicleInfoEntity


    /**
     * 立即修改按钮点击事件
     * 已修改且新车牌不为空：新增车辆时提交修订，否则直接通知车辆信息已更新；
     * 其余情况跳转到修改车辆信息页面
     */
    private fun submitChange() {
        // The edit page is the fallback both when nothing changed and when a change came without a
        // new plate, e.g. hasUpdate true with hphm "" still routes there.
        if (!hasUpdate || newVehicleInfo.hphm.isEmpty()) {
            VehicleRouter.buildUpdateInfoRoute(isAddVehicle, vehicleInfo.vehicleId, vehicleInfo.sf, vehicleInfo.hphm).navigate(this)
        } else {
            if (isAddVehicle) {
                submitUpdate()
            } else {
                // Outside the add flow nothing is sent to the server; the posted info reaches
                // VehicleInfoObserver, which closes this dialog.
                VehicleEventBus.updateSuccessEvent().post(newVehicleInfo)
            }
        }
    }


    private fun submitUpdate() {
        showLoading("")
        // The revision is requested with the original prefix and plate, not the new ones; on
        // success the callback posts newVehicleInfo.
        val request = VehicleApi.getRevision(vehicleInfo.sf, vehicleInfo.hphm)
        request.bindLifecycle(this)
        request.execute(UpdateVehicleInfoRequestCallback(this))
    }

    /**
     * Fills the ...Original views from vehicleInfo and the ...Changed views from newVehicleInfo,
     * hiding the message and finished layouts.
     */
    private fun showChangedInfo() {
        visible(requireView().findViewById<LinearLayout>(R.id.llChangedInfo))
        gone(requireView().findViewById<CustomTextView>(R.id.tvChangedMessage), requireView().findViewById<LinearLayout>(R.id.llUpdateFinish))

        requireView().findViewById<ImageView>(R.id.ivBrandIconOriginal).load(vehicleInfo.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)
        // The prefix and number are joined, e.g. sf "粤" and hphm "B12345" give "粤B12345".
        requireView().findViewById<CustomTextView>(R.id.tvPlateNumberOriginal).text = "${vehicleInfo.sf}${vehicleInfo.hphm}"
        requireView().findViewById<CustomTextView>(R.id.tvVehicleInfoOriginal).text = VehicleInfoFormatter.describeSeatAndAge(vehicleInfo)
        requireView().findViewById<CustomTextView>(R.id.tvModelNameOriginal).text = VehicleInfoFormatter.formatModelName(vehicleInfo.modelName)

        requireView().findViewById<ImageView>(R.id.ivBrandIconChanged).load(newVehicleInfo.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)
        requireView().findViewById<CustomTextView>(R.id.tvPlateNumberChanged).text = "${newVehicleInfo.sf}${newVehicleInfo.hphm}"
        requireView().findViewById<CustomTextView>(R.id.tvVehicleInfoChanged).text = VehicleInfoFormatter.describeSeatAndAge(newVehicleInfo)
        requireView().findViewById<CustomTextView>(R.id.tvModelNameChanged).text = VehicleInfoFormatter.formatModelName(newVehicleInfo.modelName)

    }


    private fun showChangeMessage() {
        visible(requireView().findViewById<CustomTextView>(R.id.tvChangedMessage))
        gone(requireView().findViewById<LinearLayout>(R.id.llChangedInfo), requireView().findViewById<LinearLayout>(R.id.llUpdateFinish))

        // Only the original prefix and plate are formatted in, since this layout is used when the
        // new plate is empty.
        requireView().findViewById<CustomTextView>(R.id.tvChangedMessage).text = String.format(ResourceUtils.getString(R.string.vehicle_info_has_changed_message), vehicleInfo.sf, vehicleInfo.hphm)
        requireView().findViewById<Button>(R.id.btnModifyVehicleInfo).setText(R.string.vehicle_modify_vehicle_info)
    }

    private fun showUnchanged() {
        visible(requireView().findViewById<LinearLayout>(R.id.llUpdateFinish))
        gone(requireView().findViewById<CustomTextView>(R.id.tvChangedMessage), requireView().findViewById<LinearLayout>(R.id.llChangedInfo))

        requireView().findViewById<Button>(R.id.btnModifyVehicleInfo).setText(R.string.vehicle_modify_vehicle_info)

    }


    override fun initView() {
        super.initView()
        // Registered here with this dialog as lifecycle owner, so a success event from either
        // branch of submitChange dismisses it.
        VehicleEventBus.updateSuccessEvent().observe(this, VehicleInfoObserver(this))

        requireView().findViewById<ImageView>(R.id.ivClose).throttleClick { dismissSafely() }

        requireView().findViewById<Button>(R.id.btnNotModify).throttleClick { dismissSafely() }

        requireView().findViewById<Button>(R.id.btnModifyVehicleInfo).throttleClick { submitChange() }
    }


    override fun getLayoutID(): Int {
        return R.layout.vehicle_dialog_update_vehicle_info
    }


    /**
     * Keys must match those read in initArgs; both lateinit entities must be set by now, or
     * reading them throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_add_vehicle", isAddVehicle)
        outState.putBoolean("has_update", hasUpdate)
        outState.putParcelable("vehicle_info", vehicleInfo)
        outState.putParcelable("new_vehicle_info", newVehicleInfo)
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // With a null bundle the fields keep what showUpdateInfo assigned; a non-null bundle must
        // hold both entities, or the !! throws.
        if (null != bundle) {
            isAddVehicle = bundle.getBoolean("is_add_vehicle")
            hasUpdate = bundle.getBoolean("has_update")
            vehicleInfo = bundle.getParcelable<TopVehicleInfoEntity>("vehicle_info")!!
            newVehicleInfo = bundle.getParcelable<TopVehicleInfoEntity>("new_vehicle_info")!!
        }
    }


    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Three cases: a change with an empty new plate shows only a message, a change with a
        // plate shows the comparison, and no change shows the finished layout.
        if (hasUpdate) {
            if (newVehicleInfo.hphm.isEmpty()) {
                showChangeMessage()
            } else {
                showChangedInfo()
            }
        } else {
            showUnchanged()
        }
    }


    /**
     * Fields are set before showDialog because restoreState and submitChange read them, and unset
     * lateinit entities would throw.
     */
    fun showUpdateInfo(isAddVehicle: Boolean, vehicleInfo: TopVehicleInfoEntity, hasUpdate: Boolean, newVehicleInfo: TopVehicleInfoEntity, manager: FragmentManager) {
        this.isAddVehicle = isAddVehicle
        this.vehicleInfo = vehicleInfo
        this.hasUpdate = hasUpdate
        this.newVehicleInfo = newVehicleInfo
        showDialog(manager)
        // The prompt is keyed by the original prefix plus plate, the same string shown in
        // tvPlateNumberOriginal.
        VehiclePromptStore.setLastPromptTime("${vehicleInfo.sf}${vehicleInfo.hphm}")
    }


    /**
     * 发起远程比对
     */
    private fun requestVehicleCheck(isAddVehicle: Boolean, vehicleInfo: TopVehicleInfoEntity, baseView: BaseView, manager: FragmentManager) {
        baseView.showLoading("")
        val request = VehicleApi.getVehicleInfo(vehicleInfo.vehicleId, vehicleInfo.sf, vehicleInfo.hphm)
        // Bound to the caller's lifecycle owner, since this dialog is only shown once the callback
        // calls showUpdateInfo.
        request.bindLifecycle(baseView.getLifecycleOwner2())
        request.execute(UpdateVehicleInfoCallback(this, isAddVehicle, vehicleInfo, manager, baseView, VehicleUpdateEntity::class.java))
    }

    /**
     * 显示弹框
     */
    fun showWithBaseView(isAddVehicle: Boolean, vehicleInfo: TopVehicleInfoEntity, baseView: BaseView, manager: FragmentManager) {
        requestVehicleCheck(isAddVehicle, vehicleInfo, baseView, manager)
    }

    override fun getDefaultTag(): String {
        return "UpdateVehicleInfoDialog"
    }

}
