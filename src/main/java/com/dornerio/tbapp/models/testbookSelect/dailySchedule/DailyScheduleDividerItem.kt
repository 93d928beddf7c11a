package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/** A divider between days of the schedule; visibility says whether it is drawn. */
data class DailyScheduleDividerItem(
    val visibility: Boolean
) {
    val shouldShow: Boolean get() = visibility
}
