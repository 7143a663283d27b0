/*
 * Holds a calendar date as year, zero-based month and day, and moves it by week, month or year for
 * a period selector. clickPrevious and clickNext copy the input and shift the copy by one period:
 * type 1 is a week, 2 a month, and any other value a year. They keep the result between 2010 and
 * 2029, then pass it to resetDate, which swaps in today's date when the new period contains today.
 * The start argument is the first day of a custom month or year period, defaults to 1 when null,
 * and is handed to Utils to find period starts. The class is Parcelable so it can be written to
 * and read from an Android Parcel.
 */
package com.raldador.aibookkeeping.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.aibookkeeping.utils.Utils
import java.util.Calendar
import kotlin.math.min

/**
 * 日期
 */
class DateBean(var year: Int = 0, var month: Int = 0, var day: Int = 0) : Parcelable {

    /**
     * Reads the fields in the same year, month, day order that writeToParcel writes them, so
     * changing either order swaps the values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt())

    /**
     * Compares against the device's current date field by field, year first, so month and day only
     * matter when the higher fields tie. Today itself is not in the future, and the month must be
     * zero-based to match Calendar.MONTH.
     */
    fun isFuture(): Boolean {
        val calendar = Calendar.getInstance()
        val thisYear = calendar[Calendar.YEAR]
        val thisMonth = calendar[Calendar.MONTH]
        val thisDay = calendar[Calendar.DATE]
        return this.year > thisYear ||
                (this.year == thisYear && (this.month > thisMonth || (this.month == thisMonth && this.day > thisDay)))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.year)
        parcel.writeInt(this.month)
        parcel.writeInt(this.day)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcelable unmarshalling looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DateBean> = object : Parcelable.Creator<DateBean> {
            override fun createFromParcel(source: Parcel) = DateBean(source)
            override fun newArray(size: Int) = arrayOfNulls<DateBean>(size)
        }

        /**
         * 获取今日日期
         */
        fun today(): DateBean {
            // The month comes from Calendar.MONTH, so January is 0 and December is 11, the
            // convention all DateBean arithmetic follows.
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DATE]
            return DateBean(year, month, day)
        }

        /**
         * 点击上一个
         */
        fun clickPrevious(start: Int?, date: DateBean, type: Int): DateBean {
            // Works on a copy, so the caller's date is not changed here and stays available as the
            // fallback below.
            val calendar = DateBean(date.year, date.month, date.day)
            when (type) {
                1 -> {
                    //获取上周的第一天
                    val lastWeekCalendar = Utils.getWeekFirstDay(calendar)
                    calendar.year = lastWeekCalendar[Calendar.YEAR]
                    calendar.month = lastWeekCalendar[Calendar.MONTH]
                    calendar.day = lastWeekCalendar[Calendar.DATE]
                    // Moves back seven days from the week start, borrowing from the previous month
                    // when the day is 7 or less. For example, a week start of 3 March 2023 gives
                    // February, with day 28 + 3 - 7 = 24.
                    if (calendar.day > 7) {
                        calendar.day -= 7
                    } else {
                        if (calendar.month > Calendar.JANUARY) {
                            calendar.month -= 1
                            calendar.year = calendar.year
                            calendar.day = Utils.getThisMonthMaxDay(calendar.year, calendar.month) + calendar.day - 7
                        } else {
                            // January wraps to December of the previous year only above 2010;
                            // otherwise the date stays at the week start.
                            if (calendar.year > 2010) {
                                calendar.month = Calendar.DECEMBER
                                calendar.year -= 1
                                calendar.day = Utils.getThisMonthMaxDay(calendar.year, calendar.month) + calendar.day - 7
                            }
                        }
                    }
                }
                2 -> {
                    //获取上月的第一天
                    val lastMonthCalendar = Utils.getCustomFirstDayMonth(calendar, start?: 1)
                    // Steps to the month before the custom month period's start and sets the day
                    // to start clipped to that month's length. For example, start 31 going to
                    // February 2023 gives min(28, 31) = 28.
                    if (lastMonthCalendar[Calendar.MONTH] > Calendar.JANUARY) {
                        calendar.month = lastMonthCalendar[Calendar.MONTH] - 1 //注意month变量0为1月份，11为12月份(小于12月)
                        calendar.year = lastMonthCalendar[Calendar.YEAR]
                        calendar.day = min(Utils.getThisMonthMaxDay(calendar.year, calendar.month), start?: 1)
                    } else {
                        // January wraps to December of the prior year only above 2010; otherwise
                        // calendar keeps the copied input date.
                        if (lastMonthCalendar[Calendar.YEAR] > 2010) {
                            calendar.month = Calendar.DECEMBER
                            calendar.year = lastMonthCalendar[Calendar.YEAR] - 1
                            calendar.day = min(Utils.getThisMonthMaxDay(calendar.year, calendar.month), start?: 1)
                        }
                    }
                }
                else -> {
                    //获取上一年的第一天
                    val lastYearFirstCalendar = Utils.getCustomFirstDayYear(calendar, start?: 1)
                    // The previous year begins in January on day start, clipped to January's
                    // length.
                    if (lastYearFirstCalendar[Calendar.YEAR] > 2010) {
                        calendar.year = lastYearFirstCalendar[Calendar.YEAR] - 1
                        calendar.month = Calendar.JANUARY
                        calendar.day = min(Utils.getThisMonthMaxDay(calendar.year, calendar.month), start?: 1)
                    }
                }
            }
            // A result before 2010 is discarded and an unchanged copy of the input is returned, so
            // stepping back never goes below 2010.
            if (calendar.year < 2010) {
                return DateBean(date.year, date.month, date.day)
            }
            // resetDate replaces the result with today when the new period is the current one.
            return resetDate(start, calendar, type)
        }

        /**
         * 点击下一个
         */
        fun clickNext(start: Int?, date: DateBean, type: Int): DateBean {
            // Copies the input so the bounds check below can fall back to the original date.
            val calendar = DateBean(date.year, date.month, date.day)
            when (type) {
                1 -> {
                    //获取下周的第一天
                    val nextWeekCalendar = Utils.getWeekFirstDay(calendar)
                    calendar.year = nextWeekCalendar[Calendar.YEAR]
                    calendar.month = nextWeekCalendar[Calendar.MONTH]
                    calendar.day = nextWeekCalendar[Calendar.DATE]
                    // Adds seven days if the result stays within the month; otherwise it carries
                    // into the next month. For example, a week start of 28 January 2023 gives 28 -
                    // 31 + 7 = 4 February.
                    if (calendar.day <= Utils.getThisMonthMaxDay(calendar.year, calendar.month) - 7) {
                        calendar.day += 7
                    } else {
                        if (calendar.month < Calendar.DECEMBER) {
                            calendar.day = calendar.day - Utils.getThisMonthMaxDay(calendar.year, calendar.month) + 7
                            calendar.month += 1
                            calendar.year = calendar.year
                        } else {
                            // December carries into January of the next year only below 2029,
                            // mirroring the 2010 floor in clickPrevious.
                            if (calendar.year < 2029) {
                                calendar.day = calendar.day - Utils.getThisMonthMaxDay(calendar.year, calendar.month) + 7
                                calendar.month = Calendar.JANUARY
                                calendar.year += 1
                            }
                        }
                    }
                }
                2 -> {
                    //获取下月的第一天
                    val nextMonthCalendar = Utils.getCustomFirstDayMonth(calendar, start?: 1)
                    // Steps to the month after the custom month period's start, with the day set
                    // to start clipped to that month's length.
                    if (nextMonthCalendar[Calendar.MONTH] < Calendar.DECEMBER) {
                        calendar.month = nextMonthCalendar[Calendar.MONTH] + 1
                        calendar.year = nextMonthCalendar[Calendar.YEAR]
                        calendar.day = min(Utils.getThisMonthMaxDay(calendar.year, calendar.month), start?: 1)
                    } else {
                        if (nextMonthCalendar[Calendar.YEAR] < 2029) {
                            calendar.month = Calendar.JANUARY
                            calendar.year = nextMonthCalendar[Calendar.YEAR] + 1
                            calendar.day = min(Utils.getThisMonthMaxDay(calendar.year, calendar.month), start?: 1)
                        }
                    }
                }
                else -> {
                    //获取下一年的第一天
                    val nextYearFirstCalendar = Utils.getCustomFirstDayYear(calendar, start?: 1)
                    // Moves to January of the following year unless the period start is already in
                    // 2029 or later.
                    if (nextYearFirstCalendar[Calendar.YEAR] < 2029) {
                        calendar.year = nextYearFirstCalendar[Calendar.YEAR] + 1
                        calendar.month = Calendar.JANUARY
                        calendar.day = min(Utils.getThisMonthMaxDay(calendar.year, calendar.month), start?: 1)
                    }
                }
            }
            // Results after 2029 are dropped, and an unchanged copy of the input is returned
            // instead.
            if (calendar.year > 2029) {
                return DateBean(date.year, date.month, date.day)
            }
            return resetDate(start, calendar, type)
        }

        /**
         * 时间到了对应的时期范围
         */
        fun resetDate(start: Int?, bean: DateBean, type: Int): DateBean {
            // Builds today as a DateBean so both dates go through the same Utils period functions.
            val today = Calendar.getInstance()
            val todayBean = DateBean(today[Calendar.YEAR],today[Calendar.MONTH],today[Calendar.DATE])
            when (type) {
                2 -> {
                    val calendarMonth = Utils.getCustomFirstDayMonth(bean, start?: 1)
                    val todayCalendarMonth = Utils.getCustomFirstDayMonth(todayBean, start?: 1)
                    // Two dates share a custom month period when their period start dates match in
                    // year, month and day. In that case today is returned so the selector lands on
                    // the current date.
                    if (calendarMonth[Calendar.YEAR] == todayCalendarMonth[Calendar.YEAR] &&
                            calendarMonth[Calendar.MONTH] == todayCalendarMonth[Calendar.MONTH] &&
                            calendarMonth[Calendar.DATE] == todayCalendarMonth[Calendar.DATE]) {
                        return todayBean
                    }
                }
                3 -> {
                    // For type 3, today is returned only if both the custom year start and the
                    // custom month period start match; otherwise the bean is kept.
                    val calendarYear = Utils.getCustomFirstDayYear(bean, start?: 1)
                    val todayCalendarYear = Utils.getCustomFirstDayYear(todayBean, start?: 1)
                    if (calendarYear[Calendar.YEAR] == todayCalendarYear[Calendar.YEAR]) {
                        val calendarMonth = Utils.getCustomFirstDayMonth(bean, start?: 1)
                        val todayCalendarMonth = Utils.getCustomFirstDayMonth(todayBean, start?: 1)
                        if (calendarMonth[Calendar.YEAR] == todayCalendarMonth[Calendar.YEAR] &&
                                calendarMonth[Calendar.MONTH] == todayCalendarMonth[Calendar.MONTH] &&
                                calendarMonth[Calendar.DATE] == todayCalendarMonth[Calendar.DATE]) {
                            return todayBean
                        }
                    }
                }
                else -> {
                    // Type 1, and every type other than 2 and 3, compares week start dates.
                    val calendarWeek = Utils.getWeekFirstDay(bean)
                    val todayCalendarWeek = Utils.getWeekFirstDay(todayBean)
                    if (calendarWeek[Calendar.YEAR] == todayCalendarWeek[Calendar.YEAR] &&
                            calendarWeek[Calendar.MONTH] == todayCalendarWeek[Calendar.MONTH] &&
                            calendarWeek[Calendar.DATE] == todayCalendarWeek[Calendar.DATE]) {
                        return todayBean
                    }
                }
            }
            // A date outside the current period is returned unchanged.
            return bean
        }
    }
}
