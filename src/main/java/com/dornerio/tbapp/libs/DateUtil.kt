package com.dornerio.tbapp.libs

import java.util.Date

/** Server date strings read as dates, and dates compared by calendar day (hands on to AppUtils). */
object DateUtil {

    /** Null for a null string; otherwise the server time as AppUtils reads it. */
    @JvmStatic
    fun parseDate(serverTime: String?): Date? = serverTime?.let { AppUtils.parseServerTime(it) }

    @JvmStatic
    fun compareDates(d1: Date, d2: Date): Int = AppUtils.compareDates(d1, d2)
}
