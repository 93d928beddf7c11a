package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.StringRes

/** The view more/less row of a class's schedule; textResId follows the expanded state. */
data class DailyScheduleViewMoreItem(
    @StringRes val viewTitle: Int,
    val classId: String?,
    val skillCourse: Boolean = false
) {
    @StringRes
    var textResId: Int = viewTitle
    var shouldExpand: Boolean = true
}
