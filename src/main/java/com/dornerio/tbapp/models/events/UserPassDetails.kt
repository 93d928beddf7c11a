package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's pass: its expiry (server time) and whether a global pass is active. */
@Keep
data class UserPassDetails(
    @SerializedName("passExpiry")
    val passExpiry: String? = null,
    @SerializedName("hasActiveGlobalPass")
    val hasActiveGlobalPass: Boolean? = null
)
