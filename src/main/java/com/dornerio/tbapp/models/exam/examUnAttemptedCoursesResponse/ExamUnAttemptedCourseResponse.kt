package com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse

import androidx.annotation.Keep

import serialization.JsonKey

/**
 * Only data is a nested type; the timestamp is kept as the raw string.
 */
@Keep
data class ExamUnAttemptedCourseResponse(
    @JsonKey("curTime")
    val curTime: String,
    @JsonKey("data")
    val data: Data,
    @JsonKey("message")
    val message: String,
    @JsonKey("success")
    val success: Boolean
)
