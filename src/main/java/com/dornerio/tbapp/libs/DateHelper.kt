package com.dornerio.tbapp.libs

import java.util.Date

/** The device's current date and whole-day differences between dates. */
object DateHelper {

    /** Now, by the device clock. */
    @JvmStatic
    fun getCurrentDate(): Date = Date()

    /** Whole days from [past] to [present], truncated (AppUtils.daysBetween). */
    @JvmStatic
    fun getDaysBetween(present: Date, past: Date): Int = AppUtils.daysBetween(present, past)
}
