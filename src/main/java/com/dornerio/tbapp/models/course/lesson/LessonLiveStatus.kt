package com.dornerio.tbapp.models.course.lesson

/**
 * What a lesson's header shows about its start: a countdown (enabled within the last hour), the
 * completion text once it has started, whether every module is done and whether it is a
 * recorded (non-live) lesson.
 */
data class LessonLiveStatus(
    val remainingDuration: Long?,
    val countdownText: String?,
    val isEnabled: Boolean,
    val completionText: String,
    val allModulesCompleted: Boolean,
    val isNonLive: Boolean,
    val startTime: String
)
