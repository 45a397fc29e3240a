package cc.alvador.chejinjia.receptionvehicle

import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.reception_vehicle_dialog_description.*

/**
 * 接车单元-说明
 */
class VehicleDescriptionDialog : BaseBottomDialog() {

    override fun getLayoutID(): Int = R.layout.reception_vehicle_dialog_description

    // the tag the reception pages look the dialog up by after a recreation
    override fun getDefaultTag(): String = "ReceptionVehicleDescriptionDialog"

    override fun initView() {
        super.initView()
        btnNegative.throttleClick {
            dismissSafely()
        }
    }

}
