package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SelvoLiaScheduleResponse call. */
@Keep
data class SelvoLiaScheduleResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Course,
    @SerializedName("curTime")
    val curTime: String = ""
)
