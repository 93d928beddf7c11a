package com.dornerio.tbapp.models.telleVel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a report. */
@Keep
data class TelleVelResponse(
    @SerializedName("success")
    val success: Boolean = false
)
