package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** A course the student is enrolled in, with how far they have got. */
@Keep
data class EnrolledClassData(
    @SerializedName("classes")
    val classes: Course,
    @SerializedName("progress")
    val progress: Progress
) {
    @Keep
    data class Progress(
        @SerializedName("count")
        val count: Int,
        @SerializedName("percentage")
        val percentage: Int?,
        @SerializedName("totalCount")
        val totalCount: Int
    )

    /** The share of the course done, in percent, as the lists work it out from the progress. */
    var progressPercentage: Int = 0
}
