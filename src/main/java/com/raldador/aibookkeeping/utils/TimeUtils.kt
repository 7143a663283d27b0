/*
 * Computes epoch-millisecond bounds of days and months in the device time zone, with zero-based
 * months, and formats or parses time text. The month-bound methods take an offset that
 * Calendar.add rolls across years; the first-day and last-day helpers are the offset 0 case.
 */
package com.raldador.aibookkeeping.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间戳工具，月份与 Calendar.MONTH 一样从 0 开始
 */
object TimeUtils {

    /**
     * Each call reads a fresh Calendar, so a year, month and day taken by separate calls can
     * straddle midnight.
     */
    fun curYear(): Int = Calendar.getInstance()[Calendar.YEAR]

    fun curMonth(): Int = Calendar.getInstance()[Calendar.MONTH]

    fun curDay(): Int = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

    /**
     * 该月第一天 00:00:00.000
     */
    fun getFirstDayOfMonthTimestamp(year: Int, month: Int): Long {
        return getMonthFirstDayTimestamp(year, month, 0)
    }

    /**
     * 该月最后一天 23:59:59.999
     */
    fun getLastDayOfMonthTimestamp(year: Int, month: Int): Long {
        return getMonthLastDayTimestamp(year, month, 0)
    }

    /**
     * 该天 23:59:59.999
     */
    fun getEndOfDayTimestamp(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        // clear zeroes every field, including milliseconds, so only the fields set below shape the
        // result.
        calendar.clear()
        calendar.set(year, month, day, 23, 59, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * 相对 year/month 偏移 offset 个月后的月份第一天 00:00:00.000
     */
    fun getMonthFirstDayTimestamp(year: Int, month: Int, offset: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, 1)
        // add carries into the year: (2024, 11, offset 1) gives 2025-01-01, and (2024, 0, offset
        // -1) gives 2023-12-01.
        calendar.add(Calendar.MONTH, offset)
        return calendar.timeInMillis
    }

    /**
     * 相对 year/month 偏移 offset 个月后的月份最后一天 23:59:59.999
     */
    fun getMonthLastDayTimestamp(year: Int, month: Int, offset: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, 1)
        calendar.add(Calendar.MONTH, offset + 1)
        // The result is one millisecond before the next month's first day. (2024, 1, 0) steps to
        // 2024-03-01 00:00:00.000, and minus 1 gives 2024-02-29 23:59:59.999.
        return calendar.timeInMillis - 1
    }

    /**
     * @param locale 为空时用系统默认
     */
    fun format(time: Long, locale: Locale? = null, pattern: String): String? {
        return SimpleDateFormat(pattern, locale ?: Locale.getDefault()).format(Date(time))
    }

    fun format(time: Long, format: String): String? {
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
    }

    /**
     * 按 pattern 解析时间文字，返回毫秒时间的文字；无法解析时抛出异常
     */
    fun formatStr(time: String?, pattern: String): String {
        // A null time fails at !!, and unparseable text throws ParseException. "2024-03-01" with
        // yyyy-MM-dd returns local midnight as a millisecond string.
        val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(time!!)
        return date!!.time.toString()
    }
}
