package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import java.util.Date

/** A day in the daily schedule's date strip; isToday marks the current day. */
data class DailyScheduleDate(
    val date: Date,
    var isSelected: Boolean,
    val isToday: Boolean = false
)
