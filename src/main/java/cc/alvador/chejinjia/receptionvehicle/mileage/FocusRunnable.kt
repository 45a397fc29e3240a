/*
 * Runnable that AddMileageDialog.initArgs posts 200ms ahead to open the soft keyboard on the
 * current-mileage field.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import cc.alvador.lib.util.KeyboardUtils

import kotlinx.android.synthetic.main.reception_vehicle_dialog_add_mileage_and_maintennance.*

class FocusRunnable(private val dialog: AddMileageDialog) : Runnable {
    override fun run() {
        KeyboardUtils.showKeyboard(dialog.activity!!, dialog.etCurrentMileage)
    }
}
