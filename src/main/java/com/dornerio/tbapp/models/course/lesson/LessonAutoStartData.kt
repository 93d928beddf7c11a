package com.dornerio.tbapp.models.course.lesson

/**
 * The module of a lesson to open by itself: its id, whether it resumes a started module, its
 * position in the lesson, whether to wait for the previous module's analysis first and whether it
 * is the lesson's last module.
 */
data class LessonAutoStartData(
    val id: String?,
    val isResume: Boolean,
    val pos: Int,
    val shouldWaitForAnalysisCompletion: Boolean,
    val isLast: Boolean
)
