/*
 * Formats epoch milliseconds in the device's time zone; for example, 0 gives 1970-01-01 08:00:00
 * at UTC+8.
 */
package com.raldador.aibookkeeping.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * 毫秒时间转为 yyyy-MM-dd HH:mm:ss
     */
    @JvmStatic
    fun longToDate(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
    }
}
