/*
 * Shows a bottom dialog for one camera-detected vehicle. show first requests the customer record
 * for the plate, and onRecordLoaded packs the camera entry and that record into the arguments and
 * opens the dialog. initArgs and restoreState read them back to fill the header, the property
 * badges and the business list. The buttons then open the vehicle list, fetch vehicle data, or
 * submit a reception request, whose result code handleRequestResult turns into a message, a
 * dismissal or a jump to the reception list. Reception changes are posted on VehicleUpdateBus,
 * keyed by the camera entry id.
 */
package cc.alvador.chejinjia.home.camera

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.provider.IReceptionVehicleService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.api.HomeApi
import cc.alvador.chejinjia.home.entity.CameraEntity
import cc.alvador.chejinjia.home.entity.CameraRecordDetailEntity
import cc.alvador.chejinjia.home.entity.ReceptionEntity
import cc.alvador.chejinjia.home.vehicleupdate.VehicleUpdateBus
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.load
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import kotlinx.android.synthetic.main.home_dialog_reception_vehicle.*

class ReceptionVehicleDialog : BaseBottomDialog() {
    // Assigned from the arguments in initArgs, so reading it earlier throws because it is
    // lateinit; its isReception was already overwritten from the record by onRecordLoaded.
    internal lateinit var mCameraData: CameraEntity
    private lateinit var mVehicleData: CameraRecordDetailEntity

    // Receives the record's business list after initArgs has put the entry-time row at index 0.
    private val receptionAdapter = ReceptionVehicleAdapter()

    override fun initView() {
        super.initView()

        flRoot.throttleClick {
            dismissSafely()
        }

        // 拦截对话框内的点击，避免触发 flRoot 的关闭
        llDialog.throttleClick {
        }

        // The header and both see-vehicle buttons open the vehicle list without the certification
        // jump; only llUpdateVehicleInfo passes true. Each handler dismisses right after calling
        // navigate, without waiting for it.
        viewHeader.throttleClick {
            updateVehicleInfo(false)
            dismissSafely()
        }
        btnSeeVehicle.throttleClick {
            updateVehicleInfo(false)
            dismissSafely()
        }
        btnSeeVehicle2.throttleClick {
            updateVehicleInfo(false)
            dismissSafely()
        }
        llUpdateVehicleInfo.throttleClick {
            updateVehicleInfo(true)
            dismissSafely()
        }

        // When isAddVehicle is 1 the reception is submitted directly; any other value first
        // fetches the vehicle data for the plate. This matches the button label chosen in
        // showVehicleLayout.
        btnReceptionVehicle.throttleClick {
            if (mVehicleData.isAddVehicle==1){
                refreshRecordDetail()
            }else{
                loadVehicleInfo()
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // Runs on fields filled by initArgs; if they were unset, the lateinit reads below would
        // throw.
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = receptionAdapter

        ivVehicleSeries.load(mCameraData.seriesImg, R.drawable.common_vehicle_series_default, R.drawable.common_vehicle_series_default)
        ivVehicleBrand.load(mCameraData.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)

        tvPlateNo.text = VehicleInfoFormatter.formatPlateNumber(mCameraData.sf, mCameraData.hphm)
        tvVehicleSeries.text = mCameraData.seriesName

        // Only type 1 shows the new-customer badge; any other type hides it.
        if (mCameraData.type == 1) {
            visible(ivNewCustomer)
        } else {
            invisible(ivNewCustomer)
        }

        val item = mVehicleData.vehicleInfo

        // Each flag comes from the record's vehicleInfo; only 1 counts as complete, so 0, -1 or
        // any other value shows the incomplete style.
        tvPropertyContact.setPropertyStatus(item.contact)
        tvPropertyTwoLicense.setPropertyStatus(item.license)
        tvPropertyMileage.setPropertyStatus(item.mileage)
        tvPropertyGroup.setPropertyStatus(item.group)


        // isReception here is the value copied from the record in onRecordLoaded, so the layout
        // follows the server result.
        if (mCameraData.isReception == 1) {
            showReceptionLayout()
        } else {
            showVehicleLayout()
        }
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        // Both keys must match those written in onRecordLoaded; the !! means the dialog can only
        // be opened through show, never with empty arguments.
        mCameraData = arguments!!.getParcelable(KEY_CAMERA)!!
        mVehicleData = arguments!!.getParcelable("vehicle")!!

        // The entry time is formatted from the camera entry's createdAt and inserted below as the
        // first row of the business list.
        val  msg = ResourceUtils.getString(R.string.home_enter_time).format(TimeFormatter.formatDateString(mCameraData.createdAt))
        //添加进站时间
        mVehicleData.businessList.add(0, CameraRecordDetailEntity.BusinessEntity( -1,msg))
        // The adapter gets the same list that the row was just prepended to, so the entry time
        // shows above the business items.
        receptionAdapter.setNewData(mVehicleData.businessList)
    }

    override fun getLayoutID(): Int {
        return R.layout.home_dialog_reception_vehicle
    }

    override fun getDefaultTag(): String = "ReceptionVehicleDialog"

    /**
     * 设置车辆记录相关信息的显示状态
     */
    private fun TextView.setPropertyStatus(status: Int) {
        // Complete uses green text and an end icon bounded 5.6dp wide by 4dp high; otherwise red
        // text and an 8dp by 8dp icon. If the drawable cannot be loaded, null is passed and no end
        // icon is shown.
        if (status == 1) {
            setTextColor(ResourceUtils.getColor(R.color.common_green_07))
            setBackgroundResource(R.drawable.home_camera_property_complete_bg)
            val drawable = ResourceUtils.getDrawable(R.drawable.home_camera_property_complete)?.apply {
                setBounds(0, 0, 5.6f.dpToPx().toInt(), 4.dpToPx())
            }
            setCompoundDrawablesRelative(null, null, drawable, null)
        } else {
            setTextColor(ResourceUtils.getColor(R.color.common_red_FD))
            setBackgroundResource(R.drawable.home_camera_property_not_complete_bg)
            val drawable = ResourceUtils.getDrawable(R.drawable.home_camera_property_not_complete)?.apply {
                setBounds(0, 0, 8.dpToPx(), 8.dpToPx())
            }
            setCompoundDrawablesRelative(null, null, drawable, null)
        }
    }

    /**
     * 显示接车布局
     */
    private fun showReceptionLayout() {
        // An existing reception leaves only the second see-vehicle button, and no reception button
        // is offered.
        visible(btnSeeVehicle2, shadowSeeVehicle2)
        invisible(btnSeeVehicle, shadowSeeVehicle, btnReceptionVehicle, shadowReceptionVehicle)
    }

    /**
     *显示查看车辆布局
     */
    private fun showVehicleLayout() {
        invisible(btnSeeVehicle2, shadowSeeVehicle2)
        visible(btnSeeVehicle, shadowSeeVehicle, btnReceptionVehicle, shadowReceptionVehicle)
        // Same isAddVehicle test as the click handler in initView, so the label and the action
        // stay in step.
        if (mVehicleData.isAddVehicle == 1) {
            btnReceptionVehicle.setText(R.string.home_camera_reception_vehicle_immediately)
        } else {
            btnReceptionVehicle.setText(R.string.home_camera_add_to_customer)
        }
    }

    /**
     * 预约接车
     */
    internal fun reserveVehicle(result: ReceptionEntity) {
        // Same steps as the 1426 branch of handleRequestResult: post the camera id with the new
        // receptionUserId, then open the reception list for the plate and dismiss only in
        // navigate's callback.
        VehicleUpdateBus.getUpdateVehicleBus().post(VehicleUpdateBus.UpdateResult(mCameraData.id, result.receptionUserId))
        Router.getService(IReceptionVehicleService::class.java)?.toReceptionList(mCameraData.sf, mCameraData.hphm)
            ?.navigate(this) {
                dismissSafely()
            }
    }

    /**
     * 查看车牌号下是否存顾客
     * 判断是否添加车辆
     */
    private fun loadCameraRecord(act: BaseView, data: CameraEntity) {
        // Loading is shown on the calling view because the dialog is not on screen yet, and the
        // request is bound to that view's lifecycle.
        act.showLoadingRes(R.string.common_loading)

        HomeApi.customerInfoRequest(data.sf, data.hphm, data.id)
            .bindLifecycle(act.getLifecycleOwner2())
            .execute(CameraRecordCallback(this, act, data, CameraRecordDetailEntity::class.java))
    }

    // Calling this does not display anything by itself; the dialog appears only when
    // onRecordLoaded calls showDialog.
    fun show(baseView: BaseView, data: CameraEntity) {
        loadCameraRecord(baseView, data)
    }

    internal fun onRecordLoaded(act: BaseView, data: CameraEntity, result: CameraRecordDetailEntity) {
        // Copied before the entry is parcelled so restoreState can choose the layout from
        // mCameraData alone. For a vehicle already received, an update with receptionUserId "-1"
        // is posted.
        data.isReception = result.isReception
        //查看车辆
        if (result.isReception == 1) {
            VehicleUpdateBus.getUpdateVehicleBus().post(VehicleUpdateBus.UpdateResult(data.id, "-1"))
        }

        val bundle = Bundle().apply {
            putParcelable(KEY_CAMERA, data)
            putParcelable("vehicle", result)
        }
        // Keys must match those read in initArgs, or its !! reads fail.
        arguments = bundle

        showDialog(act.getFragmentManager2())
    }

    private fun loadVehicleInfo() {
        // Unlike loadCameraRecord, loading is shown on the dialog itself and the request is bound
        // to the dialog's lifecycle.
        showLoading("")
        Router.getService(IVehicleService::class.java)
            ?.getVehicleData(mCameraData.sf, mCameraData.hphm)
            ?.bindLifecycle(this)
            ?.execute(AddVehicleCallback(this, VehicleEntity::class.java))
    }

    /**
     * 提交接车请求
     */
    internal fun refreshRecordDetail() {
        // The response goes to CameraRequestCallback, which is built with this dialog.
        HomeApi.receptionVehicleRequest(mCameraData.id)
            .bindLifecycle(this@ReceptionVehicleDialog)
            .execute(CameraRequestCallback(this))
    }


    /**
     * 更新车辆信息
     */
    private fun updateVehicleInfo(jump2Certification: Boolean) {
        Router.getService(IVehicleService::class.java)?.run {
            this.toVehicleList(mCameraData.sf, mCameraData.hphm, mCameraData.brandImg, jump2Certification)?.navigate(this@ReceptionVehicleDialog)
        }
    }

    internal fun handleRequestResult(code: Int, message: String, result: ReceptionEntity) {
        // Code 1421 shows the message and closes the dialog; 1426 repeats the reserveVehicle
        // steps; any other code only shows the message and leaves the dialog open.
        when (code) {
            1421 -> {
                showMessage(message)
                dismissSafely()
            }
            1426 -> {
                VehicleUpdateBus.getUpdateVehicleBus().post(VehicleUpdateBus.UpdateResult(mCameraData.id, result.receptionUserId))
                Router.getService(IReceptionVehicleService::class.java)?.toReceptionList(mCameraData.sf, mCameraData.hphm)
                    ?.navigate(this) {
                        dismissSafely()
                    }
            }
            else -> showMessage(message)
        }
    }

    companion object {
        /**
         * Shared by onRecordLoaded and initArgs; the record's key is the literal "vehicle" in both
         * places.
         */
        private const val KEY_CAMERA = "camera"
    }

}
