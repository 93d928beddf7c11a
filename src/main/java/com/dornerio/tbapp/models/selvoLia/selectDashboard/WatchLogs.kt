package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How long the student watched classes on one day of the week chart. isToday is set on the device. */
@Keep
data class WatchLogs(
    @SerializedName("date")
    val date: String?,
    @SerializedName("duration")
    val durationInDouble: Double
) {
    var isToday: Boolean = false
}
