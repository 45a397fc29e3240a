/*
 * Writes the date chosen in the dialog's picker into tvNextMaintenanceTime as yyyy-MM-dd, the
 * pattern submit parses back. A filled date also makes handleBack ask before discarding.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import android.view.View

import cc.alvador.lib.util.DateUtils

import com.bigkoo.pickerview.listener.OnTimeSelectListener

import kotlinx.android.synthetic.main.reception_vehicle_dialog_add_mileage_and_maintennance.*

import java.util.Date

class PickerSelectListener(private val dialog: AddMileageDialog) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        dialog.tvNextMaintenanceTime.text = DateUtils.formatTime(date.time, "yyyy-MM-dd")
    }
}
