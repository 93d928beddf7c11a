package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CourseExamContentList call. */
@Keep
data class CourseExamContentList(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** One page of the exams a course covers. */
    @Keep
    data class Data(
        @SerializedName("targets")
        val targets: List<TargetExamCourseContent?>? = null
    )
}
