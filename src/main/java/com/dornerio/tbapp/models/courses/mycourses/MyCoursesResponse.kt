package com.dornerio.tbapp.models.courses.mycourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MyCoursesResponse call. */
@Keep
data class MyCoursesResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
