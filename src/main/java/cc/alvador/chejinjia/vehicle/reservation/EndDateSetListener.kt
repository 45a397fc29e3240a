/*
 * Copies the date picked in a DatePickerDialog into the reservation's year, month and day on
 * AddOrModifyReservationActivity, then asks it to redisplay the reservation time.
 */
package cc.alvador.chejinjia.vehicle.reservation

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

internal class EndDateSetListener(private val activity: AddOrModifyReservationActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.setReservationYear(year)
        // The picker counts months from 0, so January arrives as 0 and is stored as 1.
        activity.setReservationMonth(monthOfYear + 1)
        activity.setReservationDay(dayOfMonth)
        activity.callShowReservationTime()
    }
}
