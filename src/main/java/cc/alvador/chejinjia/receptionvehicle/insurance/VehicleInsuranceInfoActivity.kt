/*
 * Shows the vehicle-reception insurance page inside the mini-program H5 container. initArgs reads
 * sf, hphm and is_from_internal from the route request and prepares the description dialog. Once
 * the page loads, the province code and plate number are sent to H5 as JSON. When the page is
 * opened from outside, the back button is hidden and closing slides the page down.
 */
package cc.alvador.chejinjia.receptionvehicle.insurance

import android.os.Bundle

import cc.alvador.chejinjia.h5.base.BaseMiniProgramH5Activity
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.VehicleDescriptionDialog
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.view2.invisible

import org.json.JSONObject

class VehicleInsuranceInfoActivity : BaseMiniProgramH5Activity() {
    private var isFromInternal = false
    /**
     * Set only in initArgs, so onMoreClick would throw if it ran earlier.
     */
    private lateinit var descriptionDialog: VehicleDescriptionDialog

    override fun onMoreClick() = descriptionDialog.showDialog(supportFragmentManager)

    private var provinceCode = ""
    private var plateNumber = ""

    override fun getInitParams() = "default"

    override fun getUrl() = "alvadorInsurance/#/receiveVehicle"

    /**
     * 页面加载后，把省份和号牌传给 H5
     */
    override fun onPageLoaded() {
        super.onPageLoaded()
        val jsonObject = JSONObject().put("sf", provinceCode).put("hphm", plateNumber)
        // If bridge is null, nothing is sent.
        bridge?.alvadorData(jsonObject.toString())
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        val request = RouteRequest(this)
        provinceCode = request.getString("sf")
        plateNumber = request.getString("hphm")
        isFromInternal = request.getBoolean("is_from_internal")
        // Reuses a dialog still attached under this tag, as after recreation, so no second dialog
        // is created.
        descriptionDialog = supportFragmentManager.findFragmentByTag("ReceptionVehicleDescriptionDialog") as? VehicleDescriptionDialog
                ?: VehicleDescriptionDialog()
    }

    /**
     * 恢复状态
     */
    override fun restoreState(args: Bundle?) {
        super.restoreState(args)
        if (!isFromInternal) invisible(findViewById(R.id.ibBack))
    }

    /**
     * 退出页面
     */
    override fun finish() {
        super.finish()
        if (!isFromInternal)
            // Replaces the exit animation with a slide to the bottom and uses no enter animation.
            overridePendingTransition(0, R.anim.common_activity_slide_out_to_bottom)
    }

    /**
     * 发送事件并关闭页面
     */
    override fun onCloseClick() {
        ReceptionEvents.closeEvent().post(Unit)
        finish()
    }

    companion object {

    }
}
