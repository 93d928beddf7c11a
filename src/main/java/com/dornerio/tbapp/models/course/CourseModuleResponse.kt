package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CourseModuleResponse call. */
@Keep
data class CourseModuleResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
