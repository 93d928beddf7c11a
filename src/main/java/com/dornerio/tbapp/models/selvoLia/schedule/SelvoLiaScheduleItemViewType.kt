package com.dornerio.tbapp.models.selvoLia.schedule

/** A course's schedule: its sections and, when present, its filters. */
data class SelvoLiaScheduleItemViewType(
    var sectionList: List<Any> = ArrayList(),
    var filterList: List<com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType> = ArrayList(),
    var isFilterPresent: Boolean = false
)
