package com.dornerio.tbapp.libs

import java.util.Date

/** Date spans of a course's schedule. */
object CtDates {

    /** Whole days from the start to the end date; 0 when either is missing. */
    @JvmStatic
    fun getEndDate(endDate: Date?, startDate: Date?): Int {
        if (endDate == null || startDate == null) return 0
        return AppUtils.daysBetween(endDate, startDate)
    }
}
