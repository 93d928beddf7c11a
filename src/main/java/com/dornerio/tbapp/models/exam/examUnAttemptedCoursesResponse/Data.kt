package com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse

import androidx.annotation.Keep

import serialization.JsonKey

import com.google.gson.JsonObject
import com.dornerio.tbapp.models.coursesCategory.Course

/**
 * Keep guards the fields read through JsonKey names from being renamed by shrinking.
 */
@Keep
data class Data(
    @JsonKey("courses")
    val courses: ArrayList<Course>?,
    @JsonKey("labels")
    val labels: JsonObject
)
