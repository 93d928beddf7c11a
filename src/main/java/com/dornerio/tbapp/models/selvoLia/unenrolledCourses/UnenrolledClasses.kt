package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** A course of the student's goal that they have not enrolled in. */
@Keep
data class UnenrolledClasses(
    @SerializedName("class")
    val classX: Course?
)
