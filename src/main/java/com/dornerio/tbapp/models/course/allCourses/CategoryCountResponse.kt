package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CategoryCountResponse call. */
@Keep
data class CategoryCountResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
