package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to the upcoming classes request. */
@Keep
data class UpcomingClassesResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: UpcomingClassesData? = null
)
