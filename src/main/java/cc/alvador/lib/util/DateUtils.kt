/*
 * Formats, parses and clamps epoch-millisecond timestamps, resolving each time-zone ID string per
 * call. The default zone is "GMT+8". An unknown ID falls back to GMT through TimeZone.getTimeZone.
 */
package cc.alvador.lib.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object DateUtils {

    /**
     * Joda builds a DateTime in the resolved zone, then renders it with the given pattern.
     */
    fun formatTime(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss", timeZone: String = "GMT+8"): String {
        return DateTime(time, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone))).toString(pattern)
    }

    /**
     * Zeroes the clock fields in the target zone. For example, time 0 reads 08:00 in GMT+8, so
     * startOfDay(0) returns -28800000.
     */
    fun startOfDay(time: Long, timeZone: String = "GMT+8"): Long {
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * A fresh SimpleDateFormat is built per call, so no formatter is shared between threads. Input
     * that does not fit the pattern makes parse throw ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseTime(time: String, pattern: String = "yyyy-MM-dd HH:mm:ss", timeZone: String = "GMT+8"): Long {
        val dateFormat = SimpleDateFormat(pattern)
        dateFormat.timeZone = TimeZone.getTimeZone(timeZone)
        val date = dateFormat.parse(time)
        return date.time
    }

    /**
     * Returns the last millisecond of the same calendar day, which is startOfDay plus 86399999
     * when the day has no offset change.
     */
    fun endOfDay(time: Long, timeZone: String = "GMT+8"): Long {
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.timeInMillis
    }

}
