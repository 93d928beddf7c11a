package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/** The daily-schedule strip of the select dashboard: its dates and how the strip shows and scrolls. */
data class DailyScheduleDateResponse(
    var dailyScheduleDateList: ArrayList<DailyScheduleDate>,
    var shouldShowProgress: Boolean = false,
    var shouldVisible: Boolean = true,
    var shouldAutoScroll: Boolean = false,
    var shouldSmoothScroll: Boolean = false
)
