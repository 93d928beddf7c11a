package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the OnGetLessonDetailsForNonCourseEntities call. */
@Keep
data class OnGetLessonDetailsForNonCourseEntities(
    @SerializedName("success")
    val success: Boolean? = null
)
