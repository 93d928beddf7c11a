package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the UserStatsResponse call. */
@Keep
data class UserStatsResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
