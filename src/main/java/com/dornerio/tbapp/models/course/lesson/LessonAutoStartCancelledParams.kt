package com.dornerio.tbapp.models.course.lesson

/** Posted when the student leaves a lesson item before it auto-starts: its kind and its label. */
data class LessonAutoStartCancelledParams(
    val type: String,
    val text: String
)
