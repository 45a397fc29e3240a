/*
 * Shows one vehicle's reception screen, with its plate info and how complete three groups of its
 * data are, each group opening its own route. initArgs reads the two identifiers that the request
 * and every route use. Each resume reruns the completeness request: success stores topVehicleInfo,
 * binds the header and colors the three labels, while failure shows the error. Closing goes
 * through the shared close event, which this screen observes so that posting it finishes the
 * activity.
 */
package cc.alvador.chejinjia.receptionvehicle

import android.os.Bundle
import android.widget.TextView
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.entity.VehicleCompletenessEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.chejinjia.receptionvehicle.request.VehicleRequests
import cc.alvador.chejinjia.receptionvehicle.route.VehicleRoutes
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.route.startWithForResult
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.reception_vehicle_activity_index.*

/**
 * 接车-车辆界面
 */
class ReceptionVehicleActivity : MyBaseActivity() {

    private var vehicleNo: String = ""
    private var vehicleCode: String = ""
    private var topVehicleInfo: TopVehicleInfoEntity? = null
    // Reused from the fragment manager when a fragment with the dialog's default tag already
    // exists, otherwise created fresh in initArgs, so it is set before initListener uses it.
    private lateinit var descriptionDialog: VehicleDescriptionDialog

    override fun getLayoutID(): Int = R.layout.reception_vehicle_activity_index

    override fun initArgs(bundle: Bundle?){
        super.initArgs(bundle)
        val params = RouteParams(this)
        // Both identifiers come from the route parameters "sf" and "hphm" and feed the
        // completeness request and each child route.
        vehicleNo = params.getParam("sf")
        vehicleCode = params.getParam("hphm")

        (supportFragmentManager.findFragmentByTag("ReceptionVehicleDescriptionDialog") as? VehicleDescriptionDialog)
                ?.let {this.descriptionDialog = it}
                ?: VehicleDescriptionDialog().run {
                    descriptionDialog = this
                }
    }

    override fun initListener() {
        super.initListener()
        // The close button does not finish directly; it posts to the shared close event, and this
        // observer finishes the activity when the event fires.
        ReceptionEvents.closeEvent().observe(this, ActivityFinishObserver(this))

        rightMenu.setOnMoreClick {
            descriptionDialog.showDialog(supportFragmentManager)
        }
        rightMenu.setOnCloseClick {
            ReceptionEvents.closeEvent().post(Unit)
        }
        flVehicleOwnerAndContactInfo.throttleClick {
            // topVehicleInfo stays null until the first successful load, so this entry and the
            // mileage entry ignore taps until then; the insurance entry needs only the two
            // identifiers.
            topVehicleInfo?.let { topInfo ->
                startWithForResult(
                        VehicleRoutes.ownerAndContactRoute(vehicleNo, vehicleCode, topInfo, isFromInternal = true)
                        , this
                )
            }
        }
        flMileageAndMaintenanceInfo.throttleClick {
            topVehicleInfo?.let { topInfo ->
                startWithForResult(
                        VehicleRoutes.mileageAndMaintenanceRoute(vehicleNo, vehicleCode, topInfo, isFromInternal = true)
                        , this
                )
            }
        }
        flVehicleInsuranceInfo.throttleClick {
            startWithForResult(
                    VehicleRoutes.vehicleInsuranceRoute(vehicleNo, vehicleCode, isFromInternal = true)
                    , this
            )
        }
        layoutStatusView.setEmptyFunAction {
            loadVehicleInfo()
        }
    }

    override fun onPreResume() {
        super.onPreResume()
        // Reloading on every resume refreshes the completeness labels after returning from any
        // child screen.
        loadVehicleInfo()
    }

    /**
     * 加载车辆信息
     */
    private fun loadVehicleInfo() {
        // Loading stays visible until onSuccess switches to content or onError shows the message;
        // the empty action retries this same load.
        layoutStatusView.showLoading()
        val request = VehicleRequests.completenessRequest(vehicleNo, vehicleCode)
        request.bindLifecycle(this)
        (request as GetRequest).execute(object : ObjectCallback<VehicleCompletenessEntity>(VehicleCompletenessEntity::class.java) {
            override fun onSuccess(data: VehicleCompletenessEntity) {
                topVehicleInfo = data.topVehicleInfo
                vehicleInfoView.bind(data.topVehicleInfo)

                //完整度
                setCompletenessText(tvVehicleOwnerAndContactInfo, data.completeness.vehicleOwnerAndContact.lack)
                setCompletenessText(tvMileageAndMaintenanceInfo, data.completeness.mileageAndMaintenance.lack)
                setCompletenessText(tvVehicleInsuranceInfo, data.completeness.vehicleInsurance.lack)

                layoutStatusView.showContent()
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                layoutStatusView.showError(message)
            }
        })
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        StatusBarUtils.setStatusBarColorRes(this, R.color.common_gray_EF)
        val decorView = window
        StatusBarUtils.setStatusBarDark(decorView, true)

        // The plate is shown from the arguments right away, before the loaded header info arrives.
        vehicleInfoView.setPlateNo(vehicleNo, vehicleCode)
    }

    /**
     * 设置完整性
     */
    private fun setCompletenessText(label: TextView, lack: Int) {
        // lack counts missing items: 0 gives green "complete" text, otherwise red text with the
        // count filled in, so lack 3 formats the string with 3.
        if (lack == 0) {
            label.setTextColor(ResourceUtils.getColor(R.color.common_green_07))
            label.setText(R.string.reception_vehicle_info_consummate)
        } else {
            label.setTextColor(ResourceUtils.getColor(R.color.common_red_FD))
            label.text = String.format(ResourceUtils.getString(R.string.reception_vehicle_lack_several_item_info), lack)
        }
    }

    override fun finish() {
        super.finish()
        // There is no enter animation for the screen behind, and this one slides out to the
        // bottom.
        overridePendingTransition(0, R.anim.common_activity_slide_out_to_bottom)
    }

}
