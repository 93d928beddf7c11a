package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/** A divider between days of the schedule; visibility says whether it is drawn. */
data class DailyScheduleDividerItem(
    val visibility: Boolean
) {
    // Starts as visibility; the select page turns it on for dividers between days that have classes.
    var shouldShow: Boolean = visibility
}
