package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/** The class a group of schedule entries belongs to. */
data class DailyScheduleClassNameItem(
    val className: String?,
    val classId: String?
) {
    /** The class name, as the schedule's class row shows it. */
    val name: String? get() = className
}
