package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the UnenrollCourseResponse call. */
@Keep
data class UnenrollCourseResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
