package com.dornerio.tbapp.libs

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The device's current date and whole-day differences between dates. */
object DateHelper {

    /** Now, by the device clock. */
    @JvmStatic
    fun getCurrentDate(): Date = Date()

    /** Whole days from [past] to [present], truncated (AppUtils.daysBetween). */
    @JvmStatic
    fun getDaysBetween(present: Date, past: Date): Int = AppUtils.daysBetween(present, past)

    /** A date as the receipts and transaction lists show it ("MMM dd, yyyy"); empty for none. */
    @JvmStatic
    fun formatDate(date: Date?): String =
        date?.let { SimpleDateFormat(DateFormatting.getDefaultDatePattern(), Locale.getDefault()).format(it) } ?: ""
}
