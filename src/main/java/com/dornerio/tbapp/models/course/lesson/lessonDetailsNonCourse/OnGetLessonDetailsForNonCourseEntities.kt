package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the OnGetLessonDetailsForNonCourseEntities call: a lesson outside a course. */
@Keep
data class OnGetLessonDetailsForNonCourseEntities(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data? = null
)
