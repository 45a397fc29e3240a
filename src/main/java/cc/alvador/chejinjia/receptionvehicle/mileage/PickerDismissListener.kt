package cc.alvador.chejinjia.receptionvehicle.mileage

import com.bigkoo.pickerview.listener.OnDismissListener

import kotlinx.android.synthetic.main.reception_vehicle_dialog_add_mileage_and_maintennance.*

/**
 * When the date picker closes, the space raised under the form while it showed goes back to 0.
 */
class PickerDismissListener(private val dialog: AddMileageDialog) : OnDismissListener {
    override fun onDismiss(o: Any?) {
        val params = dialog.bottomSpace.layoutParams
        params.height = 0
        dialog.bottomSpace.layoutParams = params
    }
}
