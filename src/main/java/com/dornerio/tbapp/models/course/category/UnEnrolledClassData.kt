package com.dornerio.tbapp.models.course.category

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** A course of a category that the student has not enrolled in. */
@Keep
data class UnEnrolledClassData(
    @SerializedName("class")
    val course: Course
)
