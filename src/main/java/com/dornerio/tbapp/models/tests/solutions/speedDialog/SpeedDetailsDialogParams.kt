package com.dornerio.tbapp.models.tests.solutions.speedDialog

/**
 * What the speed details dialog shows for a question: its number, how it was answered, the speed
 * icon, label and graph (drawable and string ids), the topper's, average and student's times in
 * seconds and whether it has a tips video.
 */
data class SpeedDetailsDialogParams(
    val quesNo: String,
    val isCorrect: Boolean,
    val isPartiallyCorrect: Boolean,
    val isWrong: Boolean,
    val isSkipped: Boolean,
    val isOverTime: Boolean,
    val iconToShow: Int?,
    val textToShow: Int?,
    val topperTime: Double,
    val avgTime: Double,
    val yourTime: Double,
    val graphColorToShow: Int?,
    val isTipsAvailable: Boolean
)
