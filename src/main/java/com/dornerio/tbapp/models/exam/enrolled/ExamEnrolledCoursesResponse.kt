package com.dornerio.tbapp.models.exam.enrolled

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import serialization.JsonKey

/**
 * Server reply with the courses the student is enrolled in for one exam.
 */
@Keep
data class ExamEnrolledCoursesResponse(
    @JsonKey("curTime")
    val curTime: String,
    @JsonKey("data")
    val data: Data,
    @JsonKey("message")
    val message: String,
    @JsonKey("success")
    val success: Boolean
) {
    @Keep
    data class Data(
        @JsonKey("courses")
        val enrolledCourses: ArrayList<EnrolledClassData>?
    )
}
