package com.dornerio.tbapp.models.course.lesson

/** A lesson's live status ("IS_LIVE", ...) with its start and end time. */
data class LessonStatusStartTime(
    val status: String,
    val startTime: String?,
    val endTime: String
)
