package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CourseAccessResponse call. */
@Keep
data class CourseAccessResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: CoursesResponseData = CoursesResponseData()
)
