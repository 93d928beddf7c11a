package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SelectDashboardLeaderboardData call. */
@Keep
data class SelectDashboardLeaderboardData(
    @SerializedName("success")
    val success: Boolean? = null
)
