package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A class's schedule with the student's progress in it, and the server time of the reply. */
@Keep
data class SelvoLiaScheduleProgressResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: ClassProgressData,
    @SerializedName("curTime")
    val curTime: String
)
