package com.dornerio.tbapp.models.exam.enrolled

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.google.gson.annotations.SerializedName

/**
 * Server reply with the courses the student is enrolled in for one exam.
 */
@Keep
data class ExamEnrolledCoursesResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
) {
    @Keep
    data class Data(
        @SerializedName("courses")
        val enrolledCourses: ArrayList<EnrolledClassData>?
    )
}
