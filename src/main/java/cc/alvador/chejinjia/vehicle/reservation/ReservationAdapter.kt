/*
 * Binds each ReservationEntity to a reservation list row. An isOvertime value of 1 switches the
 * row to grey styling and the overdue icon set, and any other value gives green and black styling.
 * The appointment time string goes through TimeFormatter.parseToMillis twice, once for the dotted
 * date and once for the weekday name. The type text and mark are copied straight from the entity.
 */
package cc.alvador.chejinjia.vehicle.reservation

import android.widget.ImageView
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.ReservationEntity
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder
import org.joda.time.DateTime

internal class ReservationAdapter : MyBaseAdapter<ReservationEntity>(R.layout.item_reservation) {
    override fun convert(helper: BaseViewHolder, item: ReservationEntity) {
        // Rows are recycled, so both branches set the same five properties; dropping one would let
        // an overdue row's grey look leak into a current one.
        if (item.isOvertime == 1) {
            helper.setBackgroundRes(R.id.viewTitle, R.drawable.bg_vehicle_reservation_rect_gray)
                    .setGone(R.id.ivOverdue, true)
                    .setTextColor(R.id.tvType, ResourceUtils.getColor(R.color.common_gray_9D))
                    .setTextColor(R.id.tvTime, ResourceUtils.getColor(R.color.common_gray_9D))
                    .setTextColor(R.id.tvWeek, ResourceUtils.getColor(R.color.common_gray_9D))
        } else {
            helper.setBackgroundRes(R.id.viewTitle, R.drawable.bg_vehicle_reservation_rect_green)
                    .setGone(R.id.ivOverdue, false)
                    .setTextColor(R.id.tvType, ResourceUtils.getColor(R.color.common_green_07))
                    .setTextColor(R.id.tvTime, ResourceUtils.getColor(R.color.common_black_44))
                    .setTextColor(R.id.tvWeek, ResourceUtils.getColor(R.color.common_black_44))
        }
        // tvType's colour was set above; here it only receives the type name.
        helper.setText(R.id.tvType, item.asName)
                .setText(R.id.tvTime, formatDate(item.appointmentTime))
                .setText(R.id.tvWeek, getDayOfWeekText(item.appointmentTime))
                .setText(R.id.tvMark, item.mark)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        // The icon depends on both the overdue flag and asId, so a row can change icon without
        // changing type.
        ivIcon.load(getIconRes(item.isOvertime, item.asId))
    }

    /**
     * Parses the stored time to epoch millis and formats it as a four-digit year, then a
     * zero-padded month and day, separated by dots.
     */
    private fun formatDate(time: String): String {
        val timeMillis = TimeFormatter.parseToMillis(time)
        return DateUtils.formatTime(timeMillis, "yyyy.MM.dd")
    }


    // Type 1 is insurance, 2 is annual inspection, anything else is "other"; overdue ones get the grey variant
    private fun getIconRes(isOverdue: Int, type: Int): Int {
        // An unknown type falls into the else branch of each when, so every asId maps to some
        // icon.
        return if (isOverdue == 1) {
            when (type) {
                1 -> R.drawable.ic_vehicle_insurance_overdue
                2 -> R.drawable.ic_vehicle_annual_inspection_overdue
                else -> R.drawable.ic_vehicle_reservation_other_overdue
            }
        } else {
            when (type) {
                1 -> R.drawable.ic_common_record_vehicle_insurance
                2 -> R.drawable.ic_common_record_annual_inspection
                else -> R.drawable.ic_vehice_reservation_other
            }
        }
    }

    /**
     * Builds a Joda DateTime in the default time zone from the parsed millis.
     */
    private fun getDayOfWeekText(date: String): String {
        val dateTime = DateTime(TimeFormatter.parseToMillis(date))
        val weekOfDay = dateTime.dayOfWeek()
        // asText gives the full weekday name in the device's default locale, not a number.
        return weekOfDay.asText
    }
}
