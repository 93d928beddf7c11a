package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import java.util.Date

/* Date helpers of the select pages, handed on to AppUtils. */

/** "Mar 12, 2024 | 05:30 PM" for a server time. */
fun DateFormatting.Companion.formatDateTime(serverTime: String?): String = AppUtils.formatDateTime(serverTime)

/** "12 Mar 2024". */
fun DateFormatting.Companion.formatDayMonthYear(date: Date?): String = AppUtils.formatDayMonthYear(date)

/** Now, by the device clock. */
fun DateFormatting.Companion.getCurrentDate(): Date = Date()

/** Whole days from [present] to [future] (negative when [future] lies before). */
fun DateFormatting.Companion.getDaysDifference(present: Date, future: Date): Int = -AppUtils.daysBetween(present, future)
