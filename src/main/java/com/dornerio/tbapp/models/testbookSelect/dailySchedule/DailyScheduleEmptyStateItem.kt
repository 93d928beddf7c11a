package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/** The empty state of the daily schedule; isToday says whether the empty day is today. */
data class DailyScheduleEmptyStateItem(
    val isToday: Boolean
)
