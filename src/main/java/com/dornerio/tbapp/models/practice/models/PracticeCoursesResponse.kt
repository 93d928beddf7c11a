package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PracticeCoursesResponse call. */
@Keep
data class PracticeCoursesResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
