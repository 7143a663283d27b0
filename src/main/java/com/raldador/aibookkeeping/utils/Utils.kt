/*
 * Collects stateless helpers for a bookkeeping app: dp-to-pixel conversion, grouped and
 * two-decimal amount formatting, and calendar arithmetic for days, weeks, months and years,
 * including months and years that begin on a chosen start day. It also converts between date
 * strings and epoch milliseconds, converts currency through rates looked up in LocalCurrencyList,
 * and loads images with Glide using drawable fallbacks. The object holds no fields, and each
 * Calendar-based helper builds a fresh Calendar from Calendar.getInstance(), so results follow the
 * device's default time zone. The custom-period helpers build on getThisMonthMaxDay and
 * getWeekOfMonthBegin, and the cross-currency helpers first convert each amount through toRMBBig.
 */
package com.raldador.aibookkeeping.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.biz.RateCacheHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object Utils {

    fun dp2px(dp: Float): Int {
        // Uses the system display density rather than a particular Context's. Adding 0.5 before
        // truncating rounds positive results to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        val scale = Resources.getSystem().displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    //获取传入金额三位三进独立字串
    fun formatNumber(amount: BigDecimal): String {
        // Drops the sign and rounds HALF_UP to exactly two places before grouping, so -1234567.005
        // becomes "1234567.01" and then "1,234,567.01". Callers must show any minus sign
        // themselves.
        return formatNumber(amount.abs().setScale(2, RoundingMode.HALF_UP).toString())
    }
    fun formatNumber(num: String): String {
        val tstr = StringBuffer()
        tstr.append(num)
        // Groups digits from the right by reversing the text, inserting commas, then reversing
        // back. Trace for "1234567.01": reversed it is "10.7654321". The "." breaks the digit run,
        // so the fraction stays untouched, and "765" and "432" each get a comma, giving
        // "10.765,432,1", which reverses to "1,234,567.01".
        val str = tstr.reverse()
        // The lookahead adds a comma only when another digit follows the group, so "123456"
        // becomes "123,456" rather than ",123,456".
        val pattern = Pattern.compile("(\\d{3})(?=\\d)")
        val m = pattern.matcher(str.toString())
        val result = m.replaceAll("$1,")
        val writePrice = StringBuffer()
        writePrice.append(result).reverse()
        return writePrice.toString()
    }

    /**
     * Never throws. Null is read as "0", surrounding whitespace is trimmed, and anything
     * BigDecimal cannot parse, such as "12a", yields zero.
     */
    fun toBig(amount: String?):BigDecimal {
        return try {
            BigDecimal((amount ?: "0").trim())
        }catch (e:Exception){
            BigDecimal(0)
        }
    }

    /**
     * Null is read as "0". Only NumberFormatException is caught, printed and turned into "0".
     * Unlike toBig, the text is not trimmed, so " 5" fails to parse and gives "0".
     */
    fun formatDecimalMax2(value:String?):String{
        return try {
            formatDecimalMax2(BigDecimal(value?:"0"))
        }catch (e:NumberFormatException){
            e.printStackTrace()
            "0"
        }
    }
    fun formatDecimalMax2(bigDecimal:BigDecimal): String {
        return try {
            // Rounds HALF_UP to two places, then strips trailing zeros. toPlainString is needed
            // because stripping 100.00 yields 1E+2, which it prints as "100". Other cases: 12.50
            // gives "12.5" and 3.006 gives "3.01".
            bigDecimal.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }



    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        // One Calendar serves both instants: each timestamp's fields are read before the next
        // setTimeInMillis overwrites them. Days are compared in the default time zone, so 23:59
        // and 00:01 on consecutive local days count as different days.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(firstMillis)

        val year1: Int = calendar.get(Calendar.YEAR)
        val month1: Int = calendar.get(Calendar.MONTH)
        val day1: Int = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.setTimeInMillis(secondMillis)

        val year2: Int = calendar.get(Calendar.YEAR)
        val month2: Int = calendar.get(Calendar.MONTH)
        val day2: Int = calendar.get(Calendar.DAY_OF_MONTH)

        return year1 == year2 && month1 == month2 && day1 == day2
    }

    /**
     * 获取月份的第一天是周几，周一为1，周日为7
     */
    fun getWeekOfMonthBegin(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        // All three fields are set before any read, so the lenient Calendar resolves them together
        // to day 1 of the zero-based month.
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = 1
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting one gives Monday=1 through
        // Saturday=6 and Sunday=0, and the next line remaps 0 to 7.
        val week = c[Calendar.DAY_OF_WEEK] - 1
        return if (week == 0) 7 else week
    }

    /**
     * 获取当月有多少天
     */
    fun getThisMonthMaxDay(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = 1
        // Rolling day 1 back by one wraps to the month's last day without changing month or year,
        // so reading the day gives the month's length, e.g. 29 for a leap-year February. A month
        // value of 12 is normalised by the lenient Calendar to January of the next year.
        c.roll(Calendar.DAY_OF_MONTH, -1)
        return c[Calendar.DAY_OF_MONTH]
    }

    /**
     * Returns midnight of the Monday of the week holding time, in the default time zone.
     */
    fun getWeekFirstDay1(time: Long):Calendar{
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val weekOfMonthBegin =
            getWeekOfMonthBegin(cal[Calendar.YEAR], cal[Calendar.MONTH])
        // With w the weekday of day 1 (Monday=1) and d the day, the Monday on or before day 1 is
        // day 2 - w, and (d + w - 2) / 7 counts whole weeks since it. For a month starting on
        // Wednesday (w=3), d=10 gives 11/7*7 + 2 - 3 = 6, a Monday. d=2 gives 0 + 2 - 3 = -1, so
        // that Monday lies in the previous month.
        var firstday = (cal[Calendar.DATE] + weekOfMonthBegin - 2) / 7 * 7 + 2 - weekOfMonthBegin
        var firstMonth = cal[Calendar.MONTH]
        var firstYear = cal[Calendar.YEAR]
        /**
         * 如果本周周一落在上个月，则换算成上个月的日期
         */
        if (firstday <= 0) {
            val month1: Int
            // January wraps to December of the previous year, so both month and year are derived
            // from the current month.
            month1 = if (cal[Calendar.MONTH] > 0) {
                cal[Calendar.MONTH] - 1
            } else {
                11
            }
            firstYear = if (cal[Calendar.MONTH] > 0) {
                cal[Calendar.YEAR]
            } else {
                cal[Calendar.YEAR] - 1
            }
            // Adding the previous month's length turns a zero or negative day into a date in that
            // month: -1 with a 31-day previous month becomes 30.
            firstday += getThisMonthMaxDay(firstYear, month1)
            firstMonth = month1
        }
        // Year, month and day are all set before the Calendar is read again, so the lenient fields
        // resolve to the computed Monday in one step.
        cal[Calendar.YEAR] = firstYear
        cal[Calendar.MONTH] = firstMonth
        cal[Calendar.DATE] = firstday
        return cal
    }


    /**
     * DateBean.month goes straight into Calendar.MONTH, so it must be zero-based. The result is
     * midnight of that day.
     */
    fun getDayFirstTime(date:DateBean): Calendar {
        val calTemp = Calendar.getInstance()
        calTemp[Calendar.YEAR] = date.year
        calTemp[Calendar.MONTH] = date.month
        calTemp[Calendar.DATE] = date.day
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }
    /**
     * Same as getDayFirstTime but starts from epoch milliseconds; the local date is kept and only
     * the time is zeroed.
     */
    fun getDayFirstTime1(time:Long): Calendar {
        val calTemp = Calendar.getInstance()
        calTemp.timeInMillis = time
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }

    // 获取日结束时间
    fun getDayEndTime1(time:Long): Calendar {
        // Ends on the last millisecond, so a range from getDayFirstTime1 to this value covers the
        // whole day inclusively.
        val calTemp = Calendar.getInstance()
        calTemp.timeInMillis = time
        calTemp[Calendar.HOUR_OF_DAY] = 23
        calTemp[Calendar.MINUTE] = 59
        calTemp[Calendar.SECOND] = 59
        calTemp[Calendar.MILLISECOND] = 999
        return calTemp
    }
    /**
     * Finds midnight of the first day of the custom month holding time. Custom months begin on
     * startDay, clamped to each month's length, so startDay 31 means the last day in shorter
     * months.
     */
    fun getCustomFirstDayMonth1(time:Long, startDay: Int): Calendar {
        val calTemp = Calendar.getInstance()
        calTemp.timeInMillis = time
        val maxDate = calTemp.getActualMaximum(Calendar.DATE)
        // Takes the previous-month branch when today is before the start day. The exception is
        // when startDay reaches this month's length and today is the last day: then the clamped
        // start is today. For example, startDay 31 on day 30 of a 30-day month fails both inner
        // tests and goes to the else branch.
        if ((calTemp[Calendar.DATE] < startDay && (startDay < maxDate || calTemp[Calendar.DATE] < maxDate))) {
            val month =
                if (calTemp[Calendar.MONTH] <= 0) 11 else calTemp[Calendar.MONTH] - 1
            val year =
                if (calTemp[Calendar.MONTH] <= 0) calTemp[Calendar.YEAR] - 1 else calTemp[Calendar.YEAR]
            val maxTemp = getThisMonthMaxDay(year, month)
            val temp = if (startDay > maxTemp) maxTemp else startDay
            // Going back DATE days reaches the previous month's last day, and maxTemp - temp more
            // days reaches its start day. With startDay 10, day 5 and a 28-day previous month: 10
            // - 5 - 28 = -23, landing on day 10. With startDay 31, temp becomes 28 and the shift
            // is -5, landing on day 28.
            val dayEnd = temp - calTemp[Calendar.DATE] - maxTemp
            calTemp.add(Calendar.DATE, dayEnd)
        } else {
            val maxTemp = calTemp.getActualMaximum(Calendar.DATE)
            // Here temp never exceeds DATE, so the shift moves back zero or more days to this
            // month's clamped start.
            val temp = if (startDay > maxTemp) maxTemp else startDay
            val dayEnd = temp - calTemp[Calendar.DATE]
            calTemp.add(Calendar.DATE, dayEnd)
        }
        // Time is zeroed after the day shift so the result is the period's first millisecond.
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }

    /**
     * 从startDay到endDay
     */
    fun getCustomEndDayMonth(date:DateBean, startDay: Int): Calendar {
        // Returns 23:59:59.999 of the day before the next custom-month start, i.e. the last day of
        // the custom month holding date. It uses the same clamped startDay as
        // getCustomFirstDayMonth.
        val bean = DateBean(date.year, date.month, date.day)
        val calTemp = Calendar.getInstance()
        // Day 1 first, so today's day cannot roll a shorter month over before its length is read.
        calTemp[Calendar.DATE] = 1
        calTemp[Calendar.YEAR] = bean.year
        calTemp[Calendar.MONTH] = bean.month
        val maxDate = calTemp.getActualMaximum(Calendar.DATE)
        // A DateBean day past the month's length is clamped, so day 31 in a 30-day month is
        // treated as day 30.
        calTemp[Calendar.DATE] = if (bean.day > maxDate) maxDate else bean.day
        // Mirrors the start rule: when startDay reaches this month's length and today is the last
        // day, today starts a period, which ends one day before the same clamped day next month.
        // With startDay 31 on day 30 of a 30-day month followed by a 31-day month, the shift is 30
        // days, landing on day 30, the day before the next start on day 31.
        if (startDay >= maxDate && calTemp[Calendar.DATE] >= maxDate) {
            // December advances to January of the next year.
            val month =
                if (calTemp[Calendar.MONTH] >= 11) 0 else calTemp[Calendar.MONTH] + 1
            val year =
                if (calTemp[Calendar.MONTH] >= 11) calTemp[Calendar.YEAR] + 1 else calTemp[Calendar.YEAR]
            val maxTemp = getThisMonthMaxDay(year, month)
            val dayEnd = maxTemp - 1
            calTemp.add(Calendar.DATE, dayEnd)
        } else if (calTemp[Calendar.DATE] >= startDay) {
            // Today is on or after the start day, so the period ends the day before next month's
            // start. Adding maxTemp - DATE reaches this month's last day, then temp - 1 more days
            // are added.
            val maxTemp = getThisMonthMaxDay(
                calTemp[Calendar.YEAR],
                calTemp[Calendar.MONTH]
            )
            // Next month's start is clamped to its own length, as getCustomFirstDayMonth does.
            val nextMax = getThisMonthMaxDay(calTemp[Calendar.YEAR], calTemp[Calendar.MONTH] + 1)
            // For December, month + 1 is 12, which getThisMonthMaxDay's lenient Calendar reads as
            // January of the next year.
            val temp = if (startDay > nextMax) nextMax else startDay
            // With startDay 10 on day 15 of a 31-day month: 10 - 15 + 31 - 1 = 25 days ahead,
            // landing on day 9 of the next month.
            val dayEnd = temp - calTemp[Calendar.DATE] + maxTemp - 1
            calTemp.add(Calendar.DATE, dayEnd)
        } else {
            // Today is before the start day, so the period ends the day before this month's
            // clamped start. With startDay 10 on day 5, the shift is 4 days, landing on day 9.
            val maxTemp = calTemp.getActualMaximum(Calendar.DATE)
            val temp = if (startDay > maxTemp) maxTemp else startDay
            val dayEnd = temp - calTemp[Calendar.DATE] - 1
            calTemp.add(Calendar.DATE, dayEnd)
        }
        calTemp[Calendar.HOUR_OF_DAY] = 23
        calTemp[Calendar.MINUTE] = 59
        calTemp[Calendar.SECOND] = 59
        calTemp[Calendar.MILLISECOND] = 999
        return calTemp
    }

    /**
     * Applies the same three cases as getCustomEndDayMonth, starting from epoch milliseconds. No
     * clamping step precedes them because a Calendar built from an instant always holds a valid
     * day.
     */
    fun getCustomEndDayMonth1(time:Long, startDay: Int): Calendar {
        val calTemp = Calendar.getInstance()
        calTemp.timeInMillis = time
        val maxDate = calTemp.getActualMaximum(Calendar.DATE)
        if (startDay >= maxDate && calTemp[Calendar.DATE] >= maxDate) {
            val month =
                if (calTemp[Calendar.MONTH] >= 11) 0 else calTemp[Calendar.MONTH] + 1
            val year =
                if (calTemp[Calendar.MONTH] >= 11) calTemp[Calendar.YEAR] + 1 else calTemp[Calendar.YEAR]
            val maxTemp = getThisMonthMaxDay(year, month)
            val dayEnd = maxTemp - 1
            calTemp.add(Calendar.DATE, dayEnd)
        } else if (calTemp[Calendar.DATE] >= startDay) {
            val maxTemp = getThisMonthMaxDay(
                calTemp[Calendar.YEAR],
                calTemp[Calendar.MONTH]
            )
            // Next month's start is clamped to its own length, as getCustomFirstDayMonth does.
            val nextMax = getThisMonthMaxDay(calTemp[Calendar.YEAR], calTemp[Calendar.MONTH] + 1)
            val temp = if (startDay > nextMax) nextMax else startDay
            val dayEnd = temp - calTemp[Calendar.DATE] + maxTemp - 1
            calTemp.add(Calendar.DATE, dayEnd)
        } else {
            val maxTemp = calTemp.getActualMaximum(Calendar.DATE)
            val temp = if (startDay > maxTemp) maxTemp else startDay
            val dayEnd = temp - calTemp[Calendar.DATE] - 1
            calTemp.add(Calendar.DATE, dayEnd)
        }
        calTemp[Calendar.HOUR_OF_DAY] = 23
        calTemp[Calendar.MINUTE] = 59
        calTemp[Calendar.SECOND] = 59
        calTemp[Calendar.MILLISECOND] = 999
        return calTemp
    }

    /**
     * Custom years begin in January on startDay. A January date before startDay still belongs to
     * the year that began the previous January: day 5 of January with startDay 10 gives day 10 of
     * the previous January, while any later date gives this year's.
     */
    fun getCustomFirstDayYear(date: DateBean, startDay: Int):Calendar{
        val bean = DateBean(date.year, date.month, date.day)
        val calTemp = Calendar.getInstance()
        if (date.month == 0 && date.day < startDay) {
            calTemp[Calendar.YEAR] = bean.year - 1
        } else {
            calTemp[Calendar.YEAR] = bean.year
        }
        calTemp[Calendar.MONTH] = 0
        // MONTH is January when the length is read, so maxTemp is 31 and only a startDay above 31
        // is clamped.
        val maxTemp = calTemp.getActualMaximum(Calendar.DATE)
        val temp = if (startDay > maxTemp) maxTemp else startDay
        calTemp[Calendar.DATE] = temp
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }

    /**
     * Millisecond version of getCustomFirstDayYear; year, month and day come from the instant in
     * the default time zone.
     */
    fun getCustomFirstDayYear1(time:Long, startDay: Int): Calendar {
        val calTemp = Calendar.getInstance()
        calTemp.timeInMillis = time
        if (calTemp[Calendar.MONTH] == 0 && calTemp[Calendar.DATE] < startDay) {
            calTemp[Calendar.YEAR] = calTemp[Calendar.YEAR] - 1
        } else {
            calTemp[Calendar.YEAR] = calTemp[Calendar.YEAR]
        }
        calTemp[Calendar.MONTH] = 0
        val maxTemp = calTemp.getActualMaximum(Calendar.DATE)
        val temp = if (startDay > maxTemp) maxTemp else startDay
        calTemp[Calendar.DATE] = temp
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }


    /**
     * 计算指定日期所在周的周一的日历
     */
    fun getWeekFirstDay(date: DateBean): Calendar {
        // The time fields are zeroed on the current instant before the date fields are replaced
        // with the DateBean's.
        val calTemp = Calendar.getInstance()
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        val weekOfMonthBegin = getWeekOfMonthBegin(date.year, date.month)
        // Uses the same week formula and previous-month adjustment as getWeekFirstDay1, taking the
        // day and month from the DateBean.
        var firstday =
            (date.day + weekOfMonthBegin - 2) / 7 * 7 + 2 - weekOfMonthBegin
        var firstMonth = date.month
        var firstYear = date.year
        /**
         * 如果本周周一落在上个月，则换算成上个月的日期
         */
        if (firstday <= 0) {
            val month1: Int
            month1 = if (date.month > 0) {
                date.month - 1
            } else {
                11
            }
            firstYear = if (date.month > 0) {
                date.year
            } else {
                date.year - 1
            }
            firstday += getThisMonthMaxDay(firstYear, month1)
            firstMonth = month1
        }
        calTemp[Calendar.YEAR] = firstYear
        calTemp[Calendar.MONTH] = firstMonth
        calTemp[Calendar.DATE] = firstday
        return calTemp
    }

    //获取自定义年的最后一天，即下一个起始日的前一天
    fun getCustomEndDayYear(date: DateBean, startDay: Int): Calendar {
        val bean = DateBean(date.year, date.month, date.day)
        val calTemp = Calendar.getInstance()
        // The year is chosen so that the next start follows date. A January date before startDay
        // sits in the custom year ending this January; any other date's custom year ends in next
        // January.
        if (date.month == 0 && date.day < startDay) {
            calTemp[Calendar.YEAR] = bean.year
        } else {
            calTemp[Calendar.YEAR] = bean.year + 1
        }
        val maxTemp: Int
        calTemp[Calendar.MONTH] = 0
        maxTemp = calTemp.getActualMaximum(Calendar.DATE)
        val temp = if (startDay > maxTemp) maxTemp else startDay
        calTemp[Calendar.DATE] = temp
        // Uses add rather than set, so with startDay 1 the step crosses into the last day of the
        // preceding December; startDay 10 yields day 9 of January.
        calTemp.add(Calendar.DATE, -1)
        calTemp[Calendar.HOUR_OF_DAY] = 23
        calTemp[Calendar.MINUTE] = 59
        calTemp[Calendar.SECOND] = 59
        calTemp[Calendar.MILLISECOND] = 999
        return calTemp
    }

    /**
     * @param date 指定日期
     * @param startDay 每月起始日
     * @return 指定日期所在自定义月的第一天
     */
    fun getCustomFirstDayMonth(date: DateBean, startDay: Int): Calendar {
        // DateBean counterpart of getCustomFirstDayMonth1, with the same two branches and
        // clamping.
        val bean = DateBean(date.year, date.month, date.day)
        val calTemp = Calendar.getInstance()
        // Day 1 first, so today's day cannot roll a shorter month over before its length is read.
        calTemp[Calendar.DATE] = 1
        calTemp[Calendar.YEAR] = bean.year
        calTemp[Calendar.MONTH] = bean.month
        val maxDate = calTemp.getActualMaximum(Calendar.DATE)
        // Clamps an out-of-range DateBean day to the month's last day before the branches compare
        // it with startDay.
        calTemp[Calendar.DATE] = if (bean.day > maxDate) maxDate else bean.day
        //计算开始日
        if ((calTemp[Calendar.DATE] < startDay && (startDay < maxDate || calTemp[Calendar.DATE] < maxDate))) {
            val month =
                if (calTemp[Calendar.MONTH] <= 0) 11 else calTemp[Calendar.MONTH] - 1
            val year =
                if (calTemp[Calendar.MONTH] <= 0) calTemp[Calendar.YEAR] - 1 else calTemp[Calendar.YEAR]
            val maxTemp = getThisMonthMaxDay(year, month)
            val temp = if (startDay > maxTemp) maxTemp else startDay
            val dayEnd = temp - calTemp[Calendar.DATE] - maxTemp
            calTemp.add(Calendar.DATE, dayEnd)
        } else {
            val maxTemp = calTemp.getActualMaximum(Calendar.DATE)
            val temp = if (startDay > maxTemp) maxTemp else startDay
            val dayEnd = temp - calTemp[Calendar.DATE]
            calTemp.add(Calendar.DATE, dayEnd)
        }
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }

    /**
     * 产生唯一标识
     */
    fun createUUID(): String { // UUID
        // A random version-4 UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString()
    }

    // String转换毫秒数
    fun getTimeMillisFromDate(time: String?):Long{
            // Null input returns the current time, as does any failure below, so callers cannot
            // tell a bad string from the present moment. Text without "T" is parsed by
            // getTimeMillisFromDate3 instead.
            if(time == null){return System.currentTimeMillis()}
        if(!time.contains("T")){return getTimeMillisFromDate3(time)}
            return try {
                // Splits at "+" into the local date-time and the offset, then removes the colon so
                // "+08:00" becomes "+0800", the form the Z pattern letter reads. A string with no
                // "+" has no second piece and falls to the catch.
                val strStart = time.split("+")
                val strDatePart = strStart[1]
                val strTimePart = strStart[0]
                val strDatePart1 = strDatePart.replace(":", "")
                @SuppressLint("SimpleDateFormat") val sdf =
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault()
                    )
                val date = sdf.parse("$strTimePart +$strDatePart1")
                date!!.time
            } catch (e:Exception){ System.currentTimeMillis() }
    }

    /**
     * Parses to minute precision in the default time zone; null or unparsable input returns the
     * current time. DateFormat.parse(String) may stop before the end of the text, so trailing
     * seconds are ignored.
     */
    fun getTimeMillisFromDate2(time: String?):Long {
        if(time == null){return System.currentTimeMillis()}
        return try {
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.getDefault()
            )
            val date = sdf.parse(time)
            date!!.time
        }catch (e:Exception){System.currentTimeMillis() }
    }

    /**
     * Formats month and day as two digits separated by a dot, in the default locale and time zone.
     * Null gives an empty string.
     */
    fun getDateFromTimeMillis1(milSecond: Long?): String {
        if(milSecond == null){return ""}
        val date = Date(milSecond)
        @SuppressLint("SimpleDateFormat")
                val sdf = SimpleDateFormat("MM.dd")
        return sdf.format(date)
    }

    /**
     * Produces the same pattern that getTimeMillisFromDate3 parses, so the pair round-trips to the
     * millisecond within one time zone.
     */
    fun getDateFromTimeMillis2(milSecond: Long): String {
        val date = Date(milSecond)
        @SuppressLint("SimpleDateFormat")
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        return sdf.format(date)
    }

    /**
     * The year and month carry Chinese suffixes and the day carries none, followed by hours and
     * minutes.
     */
    fun getDateFromTimeMillis3(milSecond: Long): String?{
        val date = Date(milSecond)
        @SuppressLint("SimpleDateFormat")
                val sdf = SimpleDateFormat("yyyy年MM月dd HH:mm")
        return sdf.format(date)
    }

    /**
     * Inverse of getDateFromTimeMillis2, and the fallback for getTimeMillisFromDate when no "T" is
     * present. Null or failure returns the current time.
     */
    fun getTimeMillisFromDate3(time: String?):Long {
        if(time == null){return System.currentTimeMillis()}
        return try {
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()
            )
            val date = sdf.parse(time)
            date!!.time
        }catch (e:Exception){System.currentTimeMillis() }
    }

    /**
     * SimpleDateFormat months are one-based, so this yields "01" to "12", unlike the zero-based
     * Calendar.MONTH used by the other helpers.
     */
    fun getDateFromTimeMillis4(milSecond: Long?): String {
        if(milSecond == null){return ""}
        val date = Date(milSecond)
        @SuppressLint("SimpleDateFormat")
                val sdf = SimpleDateFormat("MM")
        return sdf.format(date)
    }

    fun getWeekOfDate(timeMillis:Long):String{
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeMillis
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so subtracting one indexes this
        // Sunday-first array directly.
        val indexWeek = cal[Calendar.DAY_OF_WEEK] - 1
        return weekDays[indexWeek]
    }

    /**
     * Returns midnight of day 1 of the DateBean's zero-based month; the bean's day is ignored.
     */
    fun getMonthFirstDay(date:DateBean):Calendar{
        val calTemp = Calendar.getInstance()
        calTemp[Calendar.YEAR] = date.year
        calTemp[Calendar.MONTH] = date.month
        calTemp[Calendar.DAY_OF_MONTH] = 1
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }

    /**
     * Returns midnight of the first day of January in the bean's year; month and day are ignored.
     */
    fun getYearFirstDay(date:DateBean):Calendar{
        val calTemp = Calendar.getInstance()
        calTemp[Calendar.YEAR] = date.year
        calTemp[Calendar.MONTH] = 0
        calTemp[Calendar.DATE] = 1
        calTemp[Calendar.HOUR_OF_DAY] = 0
        calTemp[Calendar.MINUTE] = 0
        calTemp[Calendar.SECOND] = 0
        calTemp[Calendar.MILLISECOND] = 0
        return calTemp
    }

    //自定义汇率空检查
    fun getManualRateBaseOn(baseRateId:Int?, dstRateId:Int?):String{
        // Equal non-null ids give "1" directly. A null baseRateId skips this shortcut because the
        // safe call yields null, not true. Any lookup or division failure also gives "1".
        if(baseRateId?.equals(dstRateId) == true) {return "1"}
        return try {
            //1元baseRe = 1元dstRe
            //1*baseRe/base.ma = 1*dstRe/dst.ma
            //baseRe = dstRe *base.ma/dst.ma
            val e1 = LocalCurrencyList.getExchangeRate(baseRateId)
            val e2 = LocalCurrencyList.getExchangeRate(dstRateId)
            // The ratio is truncated with RoundingMode.DOWN: if CalUtil.divide returns 0.138888…
            // for a destination amountOrManual of 1 and a base of 7.2, the result is "0.1388",
            // never rounded up.
            CalUtil.divide(e2.amountOrManual,e1.amountOrManual).setScale(4, RoundingMode.DOWN).toString()
        } catch (e: Exception) {
            "1"
        }
    }
    fun setManualRateBaseOn(baseRateId:Int?,dstRateId:Int?,dstRate:String?){
        var baseRe = "1"
        try {
            val ex = LocalCurrencyList.getExchangeRate(dstRateId)
            // TextUtils.isEmpty is true for null, so dstRate is non-null in the else branch. A
            // null dstRateId is cleared under the key -1.
            if(TextUtils.isEmpty(dstRate)){
                //清空自定义汇率
                RateCacheHelper.setManualR1Cache(dstRateId?:-1, null)
                return
            }else{
                // dstRate is multiplied by the base currency's amountOrManual and truncated to
                // four places. A base of 7.2 and a dstRate of 0.5 give 3.6000 if CalUtil.multiply
                // returns the exact product. The value is then stored on the destination rate
                // through setManualR1.
                val e1 = LocalCurrencyList.getExchangeRate(baseRateId)
                //1元baseRe = 1元dstRe
                //1*baseRe/base.ma = 1*dstRe/dst.ma
                //baseRe = dstRe *base.ma/dst.ma
                baseRe = CalUtil.multiply(e1.amountOrManual,dstRate!!).setScale(4, RoundingMode.DOWN).toString()
                try {
                    ex.setManualR1(baseRe)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        // Runs even when the lookups above threw; in that case baseRe is still its initial "1",
        // and that value is cached. A null dstRateId returns here through the elvis operator
        // without caching.
        try {
            RateCacheHelper.setManualR1Cache(dstRateId?:return, baseRe)
        } catch (e: Exception) {
        }
    }

    //实际金额转换展示金额
    fun convertCurrencyBetween(srcAmount:String?,
                               srcAmountType:Int?,
                               dstAmountType:Int?): BigDecimal {
        // Divides by the source rate via toRMBBig, then multiplies by the destination rate via
        // toCurrencyBig. For example, 100 with a source rate of 7.2 and a destination rate of 1
        // becomes about 13.89, at whatever precision CalUtil.divide keeps. A missing rate on
        // either side gives zero.
        return try {
            val base = Utils.toRMBBig(srcAmount, srcAmountType)
            Utils.toCurrencyBig(base.toString(), dstAmountType)
        } catch (e: Exception) {
            BigDecimal(0)
        }
    }

    /**
     * Performs no conversion, so both amounts must already be in the same currency; the same holds
     * for the subtract and divide variants below.
     */
    fun addSameCurrency(search1:String?,search2:String?):String{
        return CalUtil.add( search1, search2).toString()
    }

    /**
     * Each amount is divided by its own rate via toRMBBig before subtracting. The difference is
     * therefore in toRMBBig's base unit, not in either input currency.
     */
    fun subtractDifferCurrency(search1:String?,amountType1:Int?,
                               search2:String?,amountType2:Int?):String{
        return try {
            //先换成人民币en之差
            val decimal1 = toRMBBig(search1, amountType1)
            val decimal2 = toRMBBig(search2, amountType2)
            val subtract = CalUtil.subtract(decimal1.toString(), decimal2.toString())
            subtract.toString()
        }catch (e:Exception){"0"}
    }

    fun subtractSameCurrency(search1:String?,search2:String?):String{
        return CalUtil.subtract(search1, search2).toString()
    }

    /**
     * A plain CalUtil division of two same-currency values, such as a ratio; the precision is
     * whatever CalUtil.divide uses.
     */
    fun divideSameCurrency(search1:String?,search2:String?):String{
        return CalUtil.divide(search1, search2).toString()
    }

    fun toCurrencyString(search:String?,amountType:Int?):String{
        return toCurrencyBig(search, amountType).toString()
    }

    /**
     * Multiplies by the rate's amountOrManual. A missing rate makes the !! throw, which, like any
     * other failure here, yields zero.
     */
    fun toCurrencyBig(search:String?,amountType:Int?):BigDecimal{
        return try {
            val exchangeRate = LocalCurrencyList.getExchangeRate(amountType)
            val amount = exchangeRate!!.amountOrManual
            CalUtil.multiply(search, amount)
        } catch (e: Exception) {
            BigDecimal(0)
        }
    }

    fun toRMBString(search:String?,amountType:Int?):String{
        return toRMBBig(search, amountType).toString()
    }

    /**
     * Inverse of toCurrencyBig, dividing by the same rate, so toCurrencyBig(toRMBBig(x, t), t)
     * gives back x up to CalUtil.divide's rounding.
     */
    fun toRMBBig(search:String?,amountType:Int?):BigDecimal{
        return try {
            //bigSearch1/汇率 = rmb
            val exchangeRate = LocalCurrencyList.getExchangeRate(amountType)
            val amount = exchangeRate!!.amountOrManual
            CalUtil.divide(search, amount)
        } catch (e: Exception) {
            BigDecimal(0)
        }
    }

    /**
     * 图片域名：the "aibook.server" property when set, else depends on DebugHelper.isDebug().
     */
    fun imgHost(): String =
        System.getProperty("aibook.server") ?: if (DebugHelper.isDebug()) "http://203.0.113.185:8001/" else  "https://cdn.assets.example/"

    /**
     * Loads imgHost() plus url into imageView, showing placeHolder while loading and, on failure,
     * a bundled drawable whose name is derived from url. A null context or imageView returns
     * without loading.
     */
    fun glideLoadImage(context:Context?,url:String?,imageView:ImageView?,placeHolder:Int = R.drawable.icon_place_holder,holder:String = "icon_place_holder"){
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        val realUrl = url
        var name = holder
        // 路径形式时取文件名（去掉.png）加z_前缀作为本地兜底资源名
        if (realUrl != null && realUrl.contains("/")) {
            // For example, "icons/food.png" yields the last segment "food.png", which splits at
            // ".png" to "food" and becomes "z_food".
            val split = realUrl.split("/")
            name = if (split.size > 1) {
                val split1 = split[split.size - 1].split(".png")
                "z_" + (split1[0])
            } else {
                holder
            }
        } else if (realUrl != null && realUrl.startsWith("assets")){
            // Names that start with "assets" but contain no "/" are used unchanged as the drawable
            // name.
            name = realUrl
        }else{
            name = holder
        }
        // The host prefix comes from imgHost(). url is appended as-is.
        val fullPath = imgHost()
            // The name is lowercased because Android resource names are lowercase. getIdentifier
            // returns 0 when no drawable of that name exists.
            Glide.with(context)
                .load(fullPath + realUrl)
                .placeholder(placeHolder)
                .error(
                    context.resources.getIdentifier(
                        name.lowercase(Locale.getDefault()),
                        "drawable",
                        context.packageName
                    )
                )
                .into(imageView)
    }

    /**
     * Works in the reverse order of glideLoadImage: the bundled drawable named from url is loaded
     * first, and the remote URL serves only as the error fallback. That fallback uses the
     * "aibook.server" property or else the fixed host imgHost uses outside debug, without
     * imgHost's debug choice.
     */
    fun glideLoadImageLocal(context:Context?,url:String?,imageView:ImageView?,placeHolder:Int = R.drawable.icon_place_holder,holder:String = "icon_place_holder"){
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        val realUrl = url
        var name = holder
        // 路径形式时取文件名（去掉.png）加z_前缀作为本地资源名
        if (realUrl != null && realUrl.contains("/")) {
            val split = realUrl.split("/")
            name = if (split.size > 1) {
                val split1 = split[split.size - 1].split(".png")
                "z_" + (split1[0])
            } else {
                holder
            }
        } else if (realUrl != null && realUrl.startsWith("assets")){
            name = realUrl
        }else{
            name = holder
        }
        // The lookup name follows the same rules as in glideLoadImage, so both helpers map a url
        // to the same drawable.
        Glide.with(context)
            .load(context.resources.getIdentifier(name.lowercase(Locale.getDefault()), "drawable",
                context.packageName))
            .placeholder(placeHolder)
            .error("${System.getProperty("aibook.server") ?: "https://cdn.assets.example/"}$url")
            .into(imageView)
    }
}
