package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DailyScheduleClassResponse call. */
@Keep
data class DailyScheduleClassResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
