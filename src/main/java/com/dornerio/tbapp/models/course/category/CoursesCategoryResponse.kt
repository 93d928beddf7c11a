package com.dornerio.tbapp.models.course.category

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CoursesCategoryResponse call. */
@Keep
data class CoursesCategoryResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
