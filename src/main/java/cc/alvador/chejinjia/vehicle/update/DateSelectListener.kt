/*
 * Passes the date chosen in the pickerview time picker to the activity's showPickedDate and
 * ignores the clicked view.
 */
package cc.alvador.chejinjia.vehicle.update

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

class DateSelectListener(private val activity: ConfirmVehicleInfoActivity) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        activity.showPickedDate(date)
    }
}
