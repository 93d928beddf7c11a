package com.dornerio.tbapp.models.velviRa

/**
 * EventBus payload posted when the student taps a curriculum or selections PDF download: the
 * PDF, the course it belongs to, the analytics label of the tap and the kind of PDF.
 */
data class CurriculumDownloadClickEvent(
    val curriculum: Curriculum?,
    val courseId: String?,
    val courseName: String?,
    val eventName: String,
    val type: String = "curriculum"
)
