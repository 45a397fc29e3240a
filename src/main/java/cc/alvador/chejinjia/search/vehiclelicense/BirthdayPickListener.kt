/*
 * Passes the date picked in the time picker to the activity's showDate; the view argument is
 * unused.
 */
package cc.alvador.chejinjia.search.vehiclelicense

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

internal class BirthdayPickListener(private val activity: VehicleLicenseInfoActivity) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        activity.showDate(date)
    }

}
