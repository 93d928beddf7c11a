package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ClassLeaderboard call. */
@Keep
data class ClassLeaderboard(
    @SerializedName("success")
    val success: Boolean? = null
)
