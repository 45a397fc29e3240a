/*
 * Converts date strings and Unix timestamps into display text. parseToMillis picks a parse pattern
 * from the string length. formatTimestamp and formatRelativeTime treat any value with fewer than
 * 13 decimal digits as seconds and multiply it by 1000. formatDateString feeds parseToMillis into
 * formatRelativeTime, which compares the target with the current clock using Joda DateTime in the
 * default time zone.
 */
package cc.alvador.chejinjia.common.tool

import cc.alvador.lib.util.DateUtils
import org.joda.time.DateTime

object TimeFormatter {

    /**
     * 日期字符串转时间戳
     * @param time 日期字符串
     */
    fun parseToMillis(time: String): Long {
        // Only strings longer than the 10-character yyyy-MM-dd form are parsed with a time part;
        // strings of length 10 or less are parsed as a bare date.
        return if (time.length > 10) {
            DateUtils.parseTime(time, "yyyy-MM-dd HH:mm:ss")
        } else {
            DateUtils.parseTime(time, "yyyy-MM-dd")
        }
    }

    /**
     * 时间戳转时间字符串
     * @param timestamp 时间戳（秒/毫秒）
     * @param format 时间字符串格式
     */
    fun formatTimestamp(timestamp: Long, format: String): String {
        // Fewer than 13 digits means seconds, so a 10-digit value gains three zeros; a value that
        // already has 13 digits is used as milliseconds.
        return if (timestamp.toString().length < 13) {
            DateUtils.formatTime(timestamp * 1000, format)
        } else {
            DateUtils.formatTime(timestamp, format)
        }
    }

    /**
     * 日期字符串转换为相对时间描述
     * @param time 日期字符串
     * @param format 空串为相对时间，非空串为按该格式的时间
     */
    fun formatDateString(time: String, format: String = ""): String{
        return formatRelativeTime(parseToMillis(time), format)
    }

    /**
     * 时间戳转换为相对时间描述（现在、时:分、昨日、月-日、年-月-日）
     * @param timestamp 时间戳毫秒或秒
     * @param format 时间格式，空串时返回相对时间
     */
    fun formatRelativeTime(timestamp: Long, format: String = ""): String {
        val current = System.currentTimeMillis()
        val targetTimestamp = if (timestamp.toString().length < 13) {
            timestamp * 1000
        } else {
            timestamp
        }

        // A non-empty format skips every relative rule below and returns plain formatted text.
        if (format.isNotEmpty()) {
            return DateUtils.formatTime(targetTimestamp, format)
        }

        // Whole seconds elapsed; a future timestamp gives a negative delta.
        val delta = (current - targetTimestamp) / 1000
        val target = DateTime(targetTimestamp)
        val now = DateTime(current)

        // Anything under 300 seconds old, and any future time, yields "现在".
        if (delta < 60 * 5) {
            return "现在"
        }
        //.时间大于5分钟，显示时间
        if (target.year == now.year) {  //.今年
            if (now.monthOfYear == target.monthOfYear && now.dayOfMonth() == target.dayOfMonth()) { //. 同一天,显示时
                return DateUtils.formatTime(targetTimestamp, "HH:mm")
            } else {
                // Yesterday within the same year is checked here; yesterday in the previous year is checked below.
                val yesterday = now.minusDays(1)
                if (yesterday.monthOfYear == target.monthOfYear && yesterday.dayOfMonth() == target.dayOfMonth()) {//. 昨天
                    return "昨日 ${DateUtils.formatTime(targetTimestamp, "HH:mm")}"
                } else {
                    return DateUtils.formatTime(targetTimestamp, "MM-dd HH:mm")
                }
            }
        } else {
            val yesterday = now.minusDays(1)
            if (yesterday.year == target.year && yesterday.monthOfYear == target.monthOfYear && yesterday.dayOfMonth() == target.dayOfMonth()) {//. 昨天
                return "昨日 ${DateUtils.formatTime(targetTimestamp, "HH:mm")}"
            }
            // Any other year shows the full date, for example a target two years back.
            return DateUtils.formatTime(targetTimestamp, "yyyy-MM-dd HH:mm")
        }
    }

}
